/*
 * Builds pages the same way as the circular adapter: touch image views of a fixed size, each
 * loading its article's first picture. It overrides setPrimaryItem directly, so the pager's own
 * call updates the current image every time the shown page changes.
 */
package cn.com.obrafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.widget.TouchLoadingImage;
import cn.com.obrafen.widget.zoom.CSTImageView;
import cn.com.drararel.unit.ValueParser;

import java.util.List;

public class TouchImagePagerAdapter extends BasePagerAdapter<ArticleItem> {

    private TouchLoadingImage currentImage = null;
    private Context context2;
    private String tag;
    private int width;
    private int height;


    public TouchImagePagerAdapter(Context context, List<ArticleItem> items, String tag, int width, int height) {
        super(context, items);
        context2 = context;
        this.tag = tag;
        this.width = width;
        this.height = height;
    }

    @Override
    public View createView(ArticleItem item) {
        // Width and height come from the constructor. A page whose article has no pictures gets no
        // URL.
        TouchLoadingImage im = new TouchLoadingImage(context2, CSTImageView.ScaleType.INSIDE.getValue(), width, height);
        im.setTag(tag);
        if (item != null && ValueParser.hasItems(item.getPicList())) {
            im.setUrl(item.getPicList().get(0).getUrl());
        }
        return im;
    }

    public TouchLoadingImage getCurrentImage() {
        return currentImage;
    }

    /**
     * Replaces the base class's empty version without calling it. Objects that are not touch
     * images leave the previous current image, which is null until the first one arrives.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object instanceof TouchLoadingImage) {
            currentImage = (TouchLoadingImage) object;
        }
    }

}
