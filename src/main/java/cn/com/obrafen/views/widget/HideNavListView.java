/*
 * A CheckFooterListView that resets pull before handling each touch: setPullEnabled(true, false)
 * when the app's nav type is 0, otherwise pull is enabled only while IndexView.currentIndex equals
 * IndexView.defaultIndex.
 */
package cn.com.obrafen.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.com.obrafen.views.index.IndexView;
import cn.com.obrafen.widget.CheckFooterListView;
import cn.com.drararel.SlateApplication;

public class HideNavListView extends CheckFooterListView {

    public HideNavListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HideNavListView(Context context) {
        this(context, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (SlateApplication.appConfig.getNavType() == 0) {
            setPullEnabled(true, false);
        } else {
            setPullEnabled(IndexView.currentIndex == IndexView.defaultIndex, false);
        }
        return super.onTouchEvent(ev);
    }


}
