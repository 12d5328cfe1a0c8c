/*
 * Pages horizontally through articles while letting the shown atlas page consume sideways drags
 * first. The host passes the shown page's AtlasViewPager to setPager as pages change, and
 * canScroll checks it before the articles turn. The article list is held by reference for the
 * host.
 */
package cn.com.obrafen.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import cn.com.obrafen.ArticleCallbacks;
import cn.com.obrafen.model.ArticleItem;

/**
 * The article pager: it knows the articles it pages through and the shown page's inner picture
 * pager or article view, and reports page changes to one listener.
 */
public class CommonViewPager extends ViewPager {

    private List<ArticleItem> list = new ArrayList<ArticleItem>();
    private AtlasViewPager pager;
    private ArticleDetailItem articleDetailItem;

    public CommonViewPager(Context context) {
        super(context);
    }

    public CommonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call adds another listener rather than replacing the last one; listener must be
     * non-null, or the first page event throws.
     */
    public void setListener(final ArticleCallbacks.PageChangeListener listener) {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    public void setList(List<ArticleItem> list) {
        // Keeps the caller's list itself, so later changes to it show through getList.
        this.list = list;
    }

    public List<ArticleItem> getList() {
        return list;
    }

    /** The shown page's picture pager (null when the page is no atlas). */
    public void setPager(AtlasViewPager pager) {
        this.pager = pager;
    }

    public void setArticleDetailItem(ArticleDetailItem articleDetailItem) {
        this.articleDetailItem = articleDetailItem;
    }

    /**
     * ViewPager asks this before taking a drag, and true leaves the drag to the children. A
     * positive dx is a drag to the right, so -dx asks whether the atlas can still move toward its
     * start; v, x and y are not consulted, so this holds wherever the touch lands.
     */
    @Override
    protected boolean canScroll(android.view.View v, boolean checkV, int dx, int x, int y) {
        // The shown atlas pages its own pictures before the articles turn.
        if (pager != null && pager.canScrollHorizontally(-dx)) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
