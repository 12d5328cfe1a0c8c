/*
 * Base for the carousel at the top of the article index. A subclass builds the pager in initViews,
 * and this class then wires itself as the pager listener, copies incoming articles, decides
 * whether to auto-scroll and keeps the indicator dots in step with the selected page. Its
 * AutoScrollHandler advances the pager on each tick and maps stop and start requests to hideViews
 * and showViews.
 */
package cn.com.obrafen.views.index.head;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.CommonMainActivity;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.views.R;
import cn.com.obrafen.widget.BaseView;
import cn.com.drararel.unit.ValueParser;
import config.LayoutConfig;
import cn.com.obrafen.widget.PagerSupport.PagerListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseIndexHeadView extends BaseView implements PagerListener {
    protected IndexHeadCircularViewPager viewPager;
    protected Context context;
    protected AutoScrollHandler autoScroll;
    protected LayoutConfig config;
    /**
     * Own copy of the shown articles; setDataToGallery replaces its contents, so the caller's list
     * object is not kept.
     */
    protected List<ArticleItem> articles = new ArrayList<ArticleItem>();
    private boolean scrollable;
    /**
     * Filled by createDots in subclasses; onPageSelected indexes it by page position.
     */
    private List<ImageView> dotViews = new ArrayList<>();

    public BaseIndexHeadView(Context context, LayoutConfig config) {
        super(context);
        this.context = context;
        this.config = config;
        // Made before initViews, which runs from this constructor before subclass field
        // initializers; initViews must assign viewPager, or bindViewPager wires nothing.
        autoScroll = new AutoScrollHandler(context) {

            @Override
            public void onTick() {
                if (viewPager != null) viewPager.scrollToNext();
            }

            @Override
            public void onStop() {
                BaseIndexHeadView.this.hideViews();
            }

            @Override
            public void onStart() {
                BaseIndexHeadView.this.showViews();
            }
        };
        initViews();
        bindViewPager();
    }

    private void bindViewPager() {
        if (viewPager != null) {
            viewPager.setListener(this);
            viewPager.setTemplate(config);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public List<ArticleItem> getDataList() {
        return articles;
    }

    public View getViewPager() {
        return viewPager;
    }

    @Override
    protected void reload() {
    }

    protected abstract void initViews();

    protected void setSourceInfo(String sourceName, String source) {

    }

    public void collapseHead() {
        if (viewPager != null) {
            // A negative top padding equal to the pager's height pushes the pager out of view, so
            // a 400 px pager gets a top padding of -400.
            setPadding(0, -viewPager.getLayoutParams().height, 0, 0);
            invalidate();
        }
    }

    protected abstract void showViews();

    protected abstract void hideViews();

    protected void createDots(List<ArticleItem> items, List<ImageView> dotViews) {

    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setData(List<ArticleItem> items, TagInfoList.TagInfo tagInfo) {
        setDataToGallery(items);
    }

    protected void bindItem(ArticleItem item) {
    }

    protected void setDataToGallery(List<ArticleItem> items) {
        // Null data or a missing pager leaves everything as it was; an empty list clears the copy
        // and returns before touching the pager.
        if (items == null || viewPager == null) return;
        viewPager.setArticleType(CommonArticleActivity.LoadMode.Default);
        this.articles.clear();
        articles.addAll(items);
        if (!ValueParser.hasItems(articles)) return;
        // 设置是否自动滚动
        if (context instanceof CommonMainActivity) {
            if (articles.size() == 0 || articles.size() == 1) {
                scrollable = false;
            } else {
                ((CommonMainActivity) context).setScrollView(BaseIndexHeadView.this);
                scrollable = true;
            }
        }
        bindItem(articles.get(0));
        viewPager.setDataForPager(articles);
        createDots(articles, dotViews);
    }

    @Override
    public void onPageSelected(int position) {
        // Out-of-range positions and single-article lists change nothing; otherwise the item is
        // rebound and only the dot at the position is active, so position 1 of 3 lights dot 1 and
        // dims dots 0 and 2.
        if (articles != null && articles.size() > position) {
            ArticleItem item = articles.get(position);
            if (articles.size() > 1) {
                bindItem(item);
                for (int i = 0; i < dotViews.size(); i++) {
                    if (i == position) {
                        dotViews.get(i).setImageResource(R.Drawable.dot_active);
                    } else {
                        dotViews.get(i).setImageResource(R.Drawable.dot);
                    }
                }
            }
        }
    }

    public void resumeAutoScroll() {
        // The timer starts only when there is a pager, some data and scrollable is set, so a
        // header given one article in a main activity does not auto-scroll.
        if (viewPager != null && ValueParser.hasItems(articles) && scrollable)
            autoScroll.startTimer();
    }

    public void pauseAutoScroll() {
        autoScroll.stopTimer();
    }

}
