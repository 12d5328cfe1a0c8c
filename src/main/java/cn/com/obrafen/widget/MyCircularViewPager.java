/*
 * Fills CircularViewPager's adapter hook with a CircularPagerAdapter over article items and tells
 * the adapter which pager holds it.
 */
package cn.com.obrafen.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import cn.com.obrafen.adapter.BasePagerAdapter;
import cn.com.obrafen.adapter.CircularPagerAdapter;
import cn.com.obrafen.model.ArticleItem;

/** A round pager of zoomable article pictures (CircularPagerAdapter), the size of the pager. */
public class MyCircularViewPager extends CircularViewPager<ArticleItem> {

    public MyCircularViewPager(Context context) {
        this(context, null);
    }

    public MyCircularViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public BasePagerAdapter<ArticleItem> createAdapter(Context context, List<ArticleItem> items) {
        // Width and height are read when setDataForPager runs; before the first layout both are 0.
        CircularPagerAdapter adapter = new CircularPagerAdapter(context, items, "", getWidth(), getHeight());
        adapter.setViewPager(this);
        return adapter;
    }
}
