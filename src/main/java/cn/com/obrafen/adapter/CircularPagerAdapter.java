/*
 * Pager adapter whose pages are touch image views of a fixed width and height, each loading the
 * first picture of its article. It remembers the image of the page most recently reported as
 * primary through setPrimaryImage. A view pager reference can also be stored alongside.
 */
package cn.com.obrafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.widget.MyCircularViewPager;
import cn.com.obrafen.widget.TouchLoadingImage;
import cn.com.obrafen.widget.zoom.CSTImageView;
import cn.com.drararel.unit.ValueParser;

import java.util.List;

public class CircularPagerAdapter extends BasePagerAdapter<ArticleItem> {

    private TouchLoadingImage currentImage = null;
    private Context context3;
    private String tag;
    private int width;
    private int height;

    public CircularPagerAdapter(Context context, List<ArticleItem> items, String tag, int width, int height) {
        super(context, items);
        context3 = context;
        this.tag = tag;
        this.width = width;
        this.height = height;
    }

    @Override
    public View createView(ArticleItem item) {
        // Each page uses the INSIDE scale type and carries the adapter's tag. An article with no
        // pictures gets an image with no URL set.
        TouchLoadingImage im = new TouchLoadingImage(context3, CSTImageView.ScaleType.INSIDE.getValue(), width, height);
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
     * Objects that are not touch images are ignored, so the previous current image stays.
     * getCurrentImage returns null until a touch image is reported.
     */
    @Override
    public void setPrimaryImage(ViewGroup container, int position, int index, Object object) {
        if (object instanceof TouchLoadingImage) {
            currentImage = (TouchLoadingImage) object;
        }
    }
    private MyCircularViewPager viewPager;

    public void setViewPager(MyCircularViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
