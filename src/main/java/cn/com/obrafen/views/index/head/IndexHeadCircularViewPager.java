/*
 * A CircularViewPager of articles whose adapter is a FocusArticleAdapter built from the stored
 * LayoutConfig and load mode. createAdapter reads those fields at the moment it runs, so
 * setTemplate and setArticleType must be called before the items are given. getRealCurrentItem
 * maps the looping pager position back to an index in the article list, and playVideo searches a
 * page depth-first for a FullVideoView and starts it.
 */
package cn.com.obrafen.views.index.head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.adapter.BasePagerAdapter;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.widget.CircularViewPager;
import cn.com.obrafen.widget.FullVideoView;
import cn.com.obrafen.widget.PagerAdapterBase;
import config.LayoutConfig;

import java.util.List;

/**
 * The index header's round pager: each page is a focus article built from the layout config's
 * title template (FocusArticleAdapter).
 */
public class IndexHeadCircularViewPager extends CircularViewPager<ArticleItem> {
    /**
     * null until setTemplate is called; the adapter gets whatever value is stored when it is
     * created.
     */
    private LayoutConfig config;
    private CommonArticleActivity.LoadMode articleType = CommonArticleActivity.LoadMode.Default;

    public IndexHeadCircularViewPager(Context context) {
        this(context, null);
    }

    public IndexHeadCircularViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTemplate(LayoutConfig config) {
        this.config = config;
    }

    public void setArticleType(CommonArticleActivity.LoadMode articleType) {
        this.articleType = articleType;
    }

    @Override
    public BasePagerAdapter<ArticleItem> createAdapter(Context context, List<ArticleItem> items) {
        return new FocusArticleAdapter(context, items, config, articleType);
    }

    public void scrollToNext() {
        showNextPage();
    }

    /** The index of the shown item in the article list. */
    public int getRealCurrentItem() {
        // Without a PagerAdapterBase there is no real count, so the pager's own position is
        // returned.
        if (!(getAdapter() instanceof PagerAdapterBase)) return getCurrentItem();
        int count = ((PagerAdapterBase<?>) getAdapter()).getRealCount();
        // The looping position wraps round the real count: with 3 articles, position 7 gives 7 % 3
        // = 1; a count of 0 returns 0 instead of dividing by zero.
        return count == 0 ? 0 : getCurrentItem() % count;
    }

    /** Starts the video player of the given page, if it has one. */
    public void playVideo(View page) {
        FullVideoView video = findVideo(page);
        // A video that is already playing is left alone rather than started again.
        if (video != null && !video.getIsPlaying()) {
            video.startVideo();
        }
    }

    private FullVideoView findVideo(View view) {
        // Depth-first in child order: the first FullVideoView found is used, and the search stops
        // there.
        if (view instanceof FullVideoView) return (FullVideoView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                FullVideoView video = findVideo(group.getChildAt(i));
                if (video != null) return video;
            }
        }
        return null;
    }
}
