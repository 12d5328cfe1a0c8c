/*
 * One pager page that lists a single tag's articles, with pull-to-refresh, paged loading, optional
 * list headers and a tab bar. Each load makes two requests: loadData checks that the tag has
 * articles, then loadMore fetches the column articles at the same offset. Results pass through
 * ensureConfig, which loads the layout config on first use and builds the headers and adapter.
 * They then go through handleArticles, which may merge subscribed articles, and end in
 * appendTagArticles. The tag name and paging offset from the last page decide whether refresh and
 * load-more may run.
 */
package cn.com.obrafen.views.solo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.api.TagArticleRequest2;
import cn.com.obrafen.model.AppValue;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.newtag.db.TagDbHelper;
import cn.com.obrafen.util.CatUpdateTimePrefs;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.index.adapter.IndexArticleAdapter;
import cn.com.obrafen.views.index.head.BaseIndexHeadView;
import cn.com.obrafen.views.util.ConfigLoader;
import cn.com.obrafen.views.util.ViewUtils;
import cn.com.obrafen.views.xmlparse.AttributeHelper;
import cn.com.obrafen.widget.CheckFooterListView;
import cn.com.obrafen.widget.PullToRefreshListView;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.ValueParser;

import config.LayoutConfig;

import callback.DataCallback;
import listener.ScrollListener;
import listener.TabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ChildCatItem extends RelativeLayout implements TabSelectListener, ScrollListener {
    /**
     * Starts null. The first successful load fills it through ConfigLoader, which also triggers
     * initHeaderViews.
     */
    private LayoutConfig config;
    private Context context;
    private ChildCatCallback callback;
    private CheckFooterListView listView;
    private View contentView;
    private View errorView;
    private View loadingView;
    private BaseIndexHeadView headView;
    private IndexArticleAdapter adapter;
    private TagInfoList.TagInfo tagInfo;
    /**
     * Count of head-view articles gathered from the configured column positions; 0 when there are
     * none.
     */
    private int childSize;
    private TagInfoList tagInfoList;
    private List<ArticleItem> articles = new ArrayList<>();
    private String tagName = "";
    /**
     * Offset of the next page, taken from the last result. Empty means no more pages, so load-more
     * requests are skipped.
     */
    private String endOffset = "";
    private CatTabBar tabBar;

    /**
     * Accumulates every page through addTagArticleList. loadMore passes it back to the request
     * when the list is grouped by input time.
     */
    private TagArticleList tagArticleList = new TagArticleList();

    public ChildCatItem(Context context, View headView, TagInfoList.TagInfo tagInfo,
                        TagInfoList tagInfoList, ChildCatCallback callback) {
        super(context);
        this.context = context;
        this.tagInfo = tagInfo;
        this.tagInfoList = tagInfoList;
        this.callback = callback;
        // The views must exist before loadData, which shows the loading state at once.
        initViews(headView);
        loadData(false, false);
    }

    /**
     * contentView holds the loading and error views as an overlay, and hideStatus removes the
     * whole overlay once data arrives.
     */
    public void showError() {
        contentView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }

    public void showLoading() {
        contentView.setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
    }

    public void hideStatus() {
        contentView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    @Override
    public void onLoadMoreResult(boolean isLoadSuccess) {
        if (isLoadSuccess) {
            listView.finishLoading(true);
        } else {
            listView.showClickToLoad();
        }
    }

    @Override
    public void onTabSelected(int position, TagInfoList.TagInfo tagInfo) {
        if (tabBar != null) {
            tabBar.highlightTag(tagInfo.getTagName());
        }
    }


    /**
     * The refresh animation ends the same way whatever the outcome.
     */
    @Override
    public void onRefreshResult(boolean isRefreshSuccess) {
        listView.finishRefresh(false, 0);
    }

    public int getChildSize() {
        return childSize;
    }

    /**
     * isLoadOrRefresh false marks a first page: the adapter and head articles are cleared before
     * it is shown. true keeps the earlier pages.
     */
    private void appendTagArticles(TagArticleList list, boolean isLoadOrRefresh) {
        tagArticleList.addTagArticleList(list);
        tagName = list.getTagName();
        endOffset = list.getEndOffset();
        // A non-empty offset shows the footer so more can load; an empty one finishes loading with
        // no further pages.
        if (!TextUtils.isEmpty(endOffset)) {
            listView.showFooter();
        } else {
            listView.finishLoading(false);
        }
        List<ArticleItem> data = new ArrayList<>();
        // 当载入分类时，如果不筛选分类，则显示所有数据
        if (!ValueParser.hasItems(config.getColumn().getPositions())) {
            // With no column positions configured, every map entry is shown in the map's own key
            // order.
            for (Integer key : list.getMap().keySet()) {
                data.addAll(list.getMap().get(key));
            }
        } else {
            // 当筛选位置时，按设置好的位置排序显示数据
            for (Integer order : config.getList().getOrder()) {
                // With positions set, entries follow config.getList().getOrder() and keys missing
                // from the map are skipped. For example, order [2, 1] with map keys 1, 2, 3 shows
                // key 2's articles, then key 1's, and never key 3's.
                if (ValueParser.mapContainsKey(list.getMap(), order)) {
                    data.addAll(list.getMap().get(order));
                }
            }
        }
        if (!isLoadOrRefresh) {
            adapter.clear();
            articles.clear();
        }
        if (ValueParser.hasItems(data)) {
            adapter.setItems(data, list.getTagName(), list.getProperty().getTemplate());
            adapter.setSourceTag(list.getLink());
        }
        // Articles at the configured positions also feed the head view. articles is cleared only
        // on a first page, so these pile up across load-more calls.
        if (ValueParser.hasItems(config.getColumn().getPositions())) {
            for (Integer i : config.getColumn().getPositions()) {
                if (list.hasData(i)) {
                    articles.addAll(list.getMap().get(i));
                }
                refreshHeadView();
            }
        }
        // childSize follows the head-view article count, and the head collapses when there are
        // none.
        if (articles.size() > 0) {
            refreshHeadView();
            childSize = articles.size();
        } else {
            hideHeadView();
            childSize = 0;
        }
        // 当数据不足一屏，手动载入更多
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // If the list is still at the bottom after 100 ms with the footer present, the
                // content is shorter than the screen, so the next page is requested without
                // waiting for a scroll.
                if (listView.isAtBottom() && listView.getFooterViewsCount() > 0) {
                    listView.loadMore();
                }
            }
        }, 100);
    }

    /**
     * Called whenever articles arrive; does nothing until initHeaderViews has created a head view.
     */
    private void refreshHeadView() {
        if (headView != null) {
            headView.setPadding(0, 0, 0, 0);
            headView.invalidate();
            headView.setData(articles, tagInfo);
        }
    }

    /**
     * Subscribed articles are merged only into the first page of a subscribe tag; load-more pages
     * and other tags merge with a null sub list.
     */
    private void handleArticles(TagArticleList list, boolean isLoadMore) {
        // 判断如果是阅读订阅频道的文章，这先添加订阅的文章
        if (!isLoadMore && ViewUtils.isSubscribeTag(context, tagInfo.getTagName())) {
            // Tries the local tag database first under the "subscribe_top_article" key. A cached
            // list with items is merged directly and the network is skipped.
            Entry entry = TagDbHelper.getInstance(context).queryEntry(new TagArticleRequest2(context, tagInfo, "", "5", null), "", "", false, "subscribe_top_article");
            if (entry instanceof TagArticleList) {
                TagArticleList subList = (TagArticleList) entry;
                if (ValueParser.hasItems(subList.getArticleList())) {
                    mergeSubscribeArticles(list, subList, isLoadMore);
                    return;
                }
            }
            loadSubscribe(list, isLoadMore);
        } else {
            mergeSubscribeArticles(list, null, isLoadMore);
        }
    }

    private void hideHeadView() {
        if (headView != null) {
            headView.collapseHead();
        }
    }

    /**
     * isRefresh and isloadMore decide how a failure is reported: load-more shows click-to-load,
     * refresh ends the refresh, and a first load shows the error view. Only a first load shows the
     * loading view. Refresh and first loads start from an empty offset, while load-more continues
     * from endOffset.
     */
    private void loadData(final boolean isRefresh, final boolean isloadMore) {
        if (!isRefresh && !isloadMore) {
            showLoading();
        }
        String offset = isloadMore ? endOffset : "";
        ApiManager.getInstance(context).loadTagArticles(context, tagInfo, offset,
                "", null, new DataCallback() {
                    @Override
                    public void setData(Entry result) {
                        if (result instanceof TagArticleList) {
                            // An empty first response counts as a failure, so the second request
                            // runs only when the tag has articles.
                            if (ValueParser.hasItems(((TagArticleList) result).getArticleList())) {
                                loadMore(isRefresh, isloadMore);
                            } else {
                                listView.finishLoading(false);
                                if (isloadMore) {
                                    onLoadMoreResult(false);
                                } else if (isRefresh) {
                                    onRefreshResult(false);
                                } else {
                                    showError();
                                }
                            }
                        } else {
                            if (isloadMore) {
                                onLoadMoreResult(false);
                            } else if (isRefresh) {
                                onRefreshResult(false);
                            } else {
                                showError();
                            }
                        }
                    }
                });
    }

    private void loadMore(final boolean isRefresh, final boolean loadMore) {
        String offset = loadMore ? endOffset : "";
        TagArticleList mReLogTagArticleList = null;
        // When the accumulated list is grouped by "byinputtime", it is handed to the request on
        // first loads and load-more; a refresh sends null.
        if (!isRefresh && TextUtils.equals(tagArticleList.getViewbygroup(), "byinputtime")) {
            mReLogTagArticleList = tagArticleList;
        }
        ApiManager.getInstance(context).loadColumnArticles(tagInfo, offset, "", mReLogTagArticleList,
                new DataCallback() {

                    @Override
                    public void setData(Entry result) {
                        if (result instanceof TagArticleList) {
                            TagArticleList list = (TagArticleList) result;
                            // For a refresh loadMore is false, so appendTagArticles replaces the
                            // earlier pages.
                            ensureConfig(list, loadMore);
                            if (loadMore) {
                                onLoadMoreResult(true);
                            } else if (isRefresh) {
                                onRefreshResult(true);
                            }
                        } else {
                            if (loadMore) {
                                onLoadMoreResult(false);
                            } else if (isRefresh) {
                                onRefreshResult(false);
                            } else {
                                showError();
                            }
                        }
                    }
                });
    }

    /**
     * With no subscription merge name configured, the page is shown without subscribed articles. A
     * failed fetch shows the error view instead of the page.
     */
    private void loadSubscribe(final TagArticleList list, final boolean isLoadMore) {
        if (TextUtils.isEmpty(AppValue.ensubscriptColumnList.getSubscriptTagMergeName())) {
            mergeSubscribeArticles(list, null, isLoadMore);
            return;
        }
        ApiManager.getInstance(context).loadColumnArticles(tagInfo, "", "5", null, new DataCallback() {

            @Override
            public void setData(Entry result) {
                if (result instanceof TagArticleList) {
                    mergeSubscribeArticles(list, (TagArticleList) result, isLoadMore);
                } else {
                    showError();
                }
            }
        });
    }

    /**
     * Once config exists, later pages skip the loader. The status overlay is hidden before the
     * articles are shown.
     */
    private void ensureConfig(final TagArticleList list, final boolean isLoadMore) {
        if (config != null) {
            hideStatus();
            handleArticles(list, isLoadMore);
        } else {
            new ConfigLoader(context, list, new ConfigLoader.ConfigCallback() {

                @Override
                public void onLoaded(LayoutConfig config) {
                    hideStatus();
                    // Config must be assigned before initHeaderViews, which reads it.
                    ChildCatItem.this.config = config;
                    initHeaderViews();
                    handleArticles(list, isLoadMore);
                }
            }).load();

        }
    }

    /**
     * The layout is inflated with a null root, hence the suppressed lint warning. The passed
     * header goes first, above any headers that initHeaderViews adds later.
     */
    @SuppressLint("InflateParams")
    private void initViews(View header) {
        View content = LayoutInflater.from(context).inflate(R.Layout.solo_index,
                null);
        addView(content);
        contentView = findViewById(R.Id.solo_item_layout);
        loadingView = findViewById(R.Id.solo_item_loading);
        errorView = findViewById(R.Id.solo_item_error);
        listView = (CheckFooterListView) findViewById(R.Id.solo_cat_listview);
        listView.setRefreshMode(true, false);
        listView.setParam(true, true, false);
        listView.setCheck_angle(true);
        if (header != null) {
            listView.addHeaderView(header);
        }
        listView.setonRefreshListener(new PullToRefreshListView.RefreshListener() {

            @Override
            public void onStartSlide() {
            }

            @Override
            public void onRefresh() {
                // tagName is set by the first successful append, so pull-to-refresh does nothing
                // until a page has loaded.
                if (!TextUtils.isEmpty(tagName)) {
                    reloadAll();
                }
            }

            @Override
            public void onStartRefresh() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onCancel() {

            }
        });
        listView.setCallBack(new CheckFooterListView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                if (!TextUtils.isEmpty(endOffset)) {
                    loadData(false, true);
                }
            }
        });
        errorView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onErrorRetry();
            }
        });
    }

    /**
     * Runs once, when the config first arrives. Headers go in this order: the optional
     * description, the embedded tab bar, then the index head. All of them are added before
     * setAdapter, which older ListView versions require.
     */
    private void initHeaderViews() {
        if (!TextUtils.isEmpty(config.getDesc().getTemplate())) {
            AttributeHelper inflater = new AttributeHelper(context, null);
            View view = inflater.createView(config.getDesc().getTemplate(), null,
                    config.getType());
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            inflater.setTagInfo(tagInfo);
            listView.addHeaderView(view);
        }
        // Display mode 0 embeds a tab bar in the list header with this page's tag highlighted; any
        // other mode leaves tabBar null.
        if (config.getColor().getDisplayMode() == 0) {
            tabBar = new LinearCatTabBar(context, null, config);
        }
        if (tabBar != null) {
            tabBar.setTagList(tagInfoList, tagInfo.getTagName());
            listView.addHeaderView(tabBar.getScrollView());
            listView.setScrollView(tabBar.getScrollView());
        }
        ChildCatCallback parent = callback;
        if (parent != null) {
            // The parent builds its own tab bar from the same config; SoloPagerView does this only
            // for the first call it gets.
            parent.setupTabBar(config, true);
        }
        headView = ViewUtils.createIndexHead(context, config);
        if (headView != null) {
            listView.addHeaderView(headView);
            listView.setScrollView(headView);
        }
        adapter = ViewUtils.createIndexAdapter(context, config, CommonArticleActivity.LoadMode.Default, listView);
        listView.setAdapter(adapter);
    }

    /**
     * A null subList is passed straight on to insertSubscribeArticle.
     */
    private void mergeSubscribeArticles(TagArticleList list, TagArticleList subList, boolean isLoadMore) {
        list.insertSubscribeArticle(context, subList, true);
        appendTagArticles(list, isLoadMore);
    }

    private void reloadAll() {
        // 刷新是清掉原有的tag更新时间
        CatUpdateTimePrefs.setCatIndexUpdateTime(context, tagName, "");
        CatUpdateTimePrefs.setCatArticleUpdateTime(context, tagName, "");
        // The refresh flag keeps the current list visible while loading and makes
        // appendTagArticles replace it.
        loadData(true, false);
    }

    public BaseIndexHeadView getHeadView() {
        return headView;
    }

    protected void onErrorRetry() {
        loadData(false, false);
    }
}
