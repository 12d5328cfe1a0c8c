/*
 * Holds one AtlasViewPager filling the whole frame and hands it out through getPager, so callers
 * can load pictures into it or link it to the article pager.
 */
package cn.com.obrafen.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * An atlas (picture set) article page: its pictures in an AtlasViewPager.
 */
public class CommonAtlasView extends FrameLayout {

    private final AtlasViewPager pager;

    public CommonAtlasView(Context context) {
        super(context);
        pager = new AtlasViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AtlasViewPager getPager() {
        return pager;
    }
}
