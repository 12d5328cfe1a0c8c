/*
 * Shows the market analysis articles of one type in a ListView and pages through them from the
 * server. The constructor wires the list to a StockNewsAdapter. A scroll that reaches the last row
 * calls initData(true); reload calls initData(false). initData asks ApiManager for a page, and its
 * callback appends that page to `articles` or replaces it, then hands the list to the adapter. The
 * fields `page`, `loading` and `hasMore` are shared between the scroll listener and the callback,
 * and they gate further loads.
 */
package cn.com.obrafen.businessweek.zh.one.market.analysis;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;
import cn.com.drararel.model.Entry;
import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.StockNewsEntry;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.widget.BaseView;

/**
 * A paged list of market analysis articles of its type (the company highlights for "trends");
 * scrolling to the end loads the next page until one comes empty, a tap opens the article.
 */
public class MarketAnalysisView extends BaseView {
    private final String type;
    private final ListView listView;
    private final StockNewsAdapter adapter;
    private final List<ArticleItem> articles = new ArrayList<>();
    private int page = 1;
    private boolean loading;
    private boolean hasMore = true;

    public MarketAnalysisView(Context context, String type) {
        super(context);
        this.type = type;
        adapter = new StockNewsAdapter(context);
        adapter.setChannelId(type);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes `articles` directly, because the list has no header
                // rows.
                ArticleItem item = articles.get(position);
                Intent intent = new Intent(getContext(), CommonApplication.articleActivityClass);
                intent.putExtra("key_push_article_id", "" + item.getArticleId());
                intent.putExtra("key_push_article", item);
                getContext().startActivity(intent);
                AnalyticsEvents.logMarketsArticleClick(getContext(), MarketAnalysisView.this.type);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // A load starts only when the list has rows, the last row is visible, no load is
                // running and the last page was not empty. For example, first=10, visible=5 and
                // total=15 gives 15 >= 15, so the next page loads.
                if (total > 0 && first + visible >= total && hasMore && !loading) {
                    initData(true);
                }
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads the first page (false) or the next one (true). */
    public void initData(final boolean isLoadMore) {
        loading = true;
        // `page` moves to `next` only on success, so if page=3 and page 4 fails, the next attempt
        // asks for 4 again.
        final int next = isLoadMore ? page + 1 : 1;
        if (!isLoadMore) {
            showLoading(false);
        }
        ApiManager.getInstance(getContext()).fetchStockNews(next, type, new DataCallback() {
            @Override
            public void setData(Entry entry) {
                // `loading` is cleared before the type check, so a failed answer does not block
                // later loads.
                loading = false;
                hideLoading();
                if (!(entry instanceof StockNewsEntry)) {
                    showError(!isLoadMore);
                    return;
                }
                List<ArticleItem> list = ((StockNewsEntry) entry).articleList;
                page = next;
                if (!isLoadMore) {
                    articles.clear();
                }
                articles.addAll(list);
                // Only an empty page stops further paging.
                hasMore = !list.isEmpty();
                adapter.setArticles(articles);
            }
        });
    }

    @Override
    protected void reload() {
        initData(false);
    }
}
