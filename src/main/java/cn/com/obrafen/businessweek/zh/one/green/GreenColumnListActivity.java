/*
 * Shows one category's articles in a pull-to-refresh list, fetched from the server 20 at a time.
 * The category comes from the launching intent, so onCreate reads it before building views. The
 * views must exist before the first request, because its callback touches the refresh layout and
 * the adapter. Each response either replaces or extends the articles list, which the adapter holds
 * by reference, and the last item's offset becomes the cursor for the next page. Tapping a row
 * opens either an external link or the article screen.
 */
package cn.com.obrafen.businessweek.zh.one.green;

import callback.DataCallback;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.views.PushArticleActivity;
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout;
import cn.com.obrafen.widget.newrefresh.PullableListView;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.ValueParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 绿色导读列表
 */
public class GreenColumnListActivity extends BaseActivity {
	ArticleItem article;
	TextView catNameView;
	ImageView backView;
	PullableListView listView;
	private PullToRefreshLayout refreshLayout;
	private LayoutInflater inflater;
	private GreenColumnAdapter adapter;
	List<ArticleItem> articles = new ArrayList<ArticleItem>();
	/**
	 * Paging cursor. Empty asks for the first page; after each non-empty response it holds the
	 * offset of the last loaded article.
	 */
	private String lastOffset = "";

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public String getActivityTag() {
		return "GreenColumnListActivity";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.green_column_list_layout);
		initArticle();
		setupViews();
		// keepOffset true marks this first load, which has no pull gesture in progress to finish.
		requestArticles(false, true);
	}

	@Override
	public void onErrorClicked() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsEvents.logAndroidGreenListShow(this);
	}

	/**
	 * Without extras, article stays null and inflater is not set. setupViews then fails on
	 * article.getCatName().
	 */
	private void initArticle() {
		if (getIntent() == null || getIntent().getExtras() == null)
			return;
		article = (ArticleItem) getIntent().getExtras().getSerializable(
				"GreenColumnArticle");
		inflater = LayoutInflater.from(this);
	}

	private void setupViews() {
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout
				.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
					@Override
					public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
						requestArticles(true, false);
					}

					@Override
					public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
						// A pull-down refresh resets the cursor so the server returns the first
						// page again, and the response then replaces the list.
						lastOffset = "";
						requestArticles(false, false);
					}
				});

		catNameView = (TextView) findViewById(R.id.green_cat_name);
		catNameView.setText(article.getCatName());
		backView = (ImageView) findViewById(R.id.green_back_im);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (PullableListView) findViewById(R.id.green_column_ll);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ArticleItem articleItem = (ArticleItem) adapter
						.getItem(position);
				int articleType = articleItem.getProperty().getType();
				// Type 6 articles open the first URL of their link list through the router instead
				// of the article screen.
				if (articleType == 6) {// 外链
					List<String> listUrls = articleItem.getSlateLinkList();
					String webUrl = listUrls.get(0);
					LinkRouter.openUrl(GreenColumnListActivity.this,webUrl,new Entry[]{articleItem} , null);
				} else {
					Intent intent = new Intent(GreenColumnListActivity.this,
							PushArticleActivity.class);
					intent.putExtra("key_push_article", articleItem);
					intent.putExtra("key_push_article_source", "GREEN");
					startActivity(intent);
				}
			}
		});
		adapter = new GreenColumnAdapter(this);
		listView.setAdapter(adapter);
	}

	private void requestArticles(final boolean isLoadMore,
			final boolean keepOffset) {
		TagInfoList.TagInfo tag = new TagInfoList.TagInfo();
		// The category id of the intent's article is sent as the tag name.
		tag.setTagName(article.getCat_id());
		ApiManager.getInstance(this).submitTagInfo(
				tag,
				lastOffset,
				"20",
				null,
				new DataCallback() {
					@Override
					public void setData(Entry entry) {
						if (entry instanceof TagArticleList) {
							TagArticleList items = (TagArticleList) entry;
							if (ValueParser.hasItems(items.getArticleList())) {
								// Load-more appends the page and ends the load-more indicator;
								// otherwise the list is cleared and refilled.
								if (isLoadMore) {
									List<ArticleItem> result = items
											.getArticleList();
									articles.addAll(result);
									refreshLayout.loadMoreFinish(0);
								} else {
									articles.clear();
									List<ArticleItem> result = items
											.getArticleList();
									articles.addAll(result);
									// 首次加载时没有下拉刷新需要结束
									if (!keepOffset)
										refreshLayout.refreshFinish(0);
								}
								adapter.setArticles(articles);
								// The cursor advances to the last loaded item, so after two pages
								// of 20 it is the 40th article's offset.
								if (articles.size() > 0)
									lastOffset = articles.get(
											articles.size() - 1).getOffset();
							} else {
								// An empty page or an unexpected entry type only ends the
								// load-more indicator; the list and the cursor stay as they were.
								refreshLayout.loadMoreFinish(0);
							}

						} else {
							refreshLayout.loadMoreFinish(0);
						}
					}
				});
	}
}
