/*
 * Shows the articles of one city-lab column in a pull-to-refresh list. onCreate must keep its
 * order: read the column item from the intent, set up the views and adapter from it, then request
 * the first page. Each request sends the column's category id as a tag name, with the current page
 * offset and a page size of 20. The response either replaces the list (first load or refresh) or
 * appends to it (load more), and the offset then moves to the last article's offset. Tapping a row
 * opens the article or routes its link.
 */
package cn.com.obrafen.businessweek.zh.one.citylab;

import callback.DataCallback;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import cn.com.drararel.unit.SystemUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市实验室--栏目文章列表的Activity
 */
public class CityLabColumnListActivity extends BaseActivity {
	ArticleItem article;
	TextView titleView;
	ImageView titleBarImage, backButton;
	/**
	 * This list is shared with the adapter, because setItems receives this same list after each
	 * response.
	 */
	List<ArticleItem> articles = new ArrayList<ArticleItem>();
	private CityLabArticleAdapter articleAdapter;
	private PullToRefreshLayout refreshLayout;
	private PullableListView articleListView;
	/**
	 * It is reset before a refresh and taken from the last loaded article after each non-empty
	 * response, so load more continues after what is shown.
	 */
	private String pageOffset = "";
	private LayoutInflater layoutInflater;

	private void readIntentExtras() {
		if (getIntent() != null && getIntent().getExtras() != null) {
			// When extras are missing, article stays null and setupViews and requestArticles will
			// throw on it.
			article = (ArticleItem) getIntent().getExtras().getSerializable("GreenColumnArticle");
			layoutInflater = LayoutInflater.from(this);
		}
	}

	private void setupViews() {
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Resetting first means a refresh does not send the load-more position.
				pageOffset = "";
				requestArticles(false, false);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				requestArticles(true, false);
			}
		});

		titleBarImage = (ImageView) findViewById(R.id.green_column_title_bar_im);
		// A missing top picture hides the header image instead of leaving an empty slot.
		String titleBarImagePath = article.getTop_pic();
		if (TextUtils.isEmpty(titleBarImagePath)) {
			titleBarImage.setVisibility(View.GONE);
		} else {
			ImageLoader.getInstance().displayImage(titleBarImagePath, titleBarImage,
					SystemUtils.getImageOptions());
		}

		titleView = (TextView) findViewById(R.id.green_title);

		backButton = (ImageView) findViewById(R.id.green_back_im);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				finish();
			}
		});

		articleListView = (PullableListView) findViewById(R.id.green_column_ll);
		articleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ArticleItem pushArticle = (ArticleItem) articleAdapter.getItem(position);
				// Type 6 items open through the first link in their link list. All others open in
				// PushArticleActivity with the item and the source tag GREEN.
				if (pushArticle.getProperty().getType() == 6) {
					String link = pushArticle.getSlateLinkList().get(0);
					LinkRouter.route(CityLabColumnListActivity.this, link, new Entry[]{pushArticle}, null);
				} else {
					Intent intent = new Intent(CityLabColumnListActivity.this, PushArticleActivity.class);
					intent.putExtra("key_push_article", pushArticle);
					intent.putExtra("key_push_article_source", "GREEN");
					startActivity(intent);
				}
			}
		});

		articleAdapter = new CityLabArticleAdapter(this);
		articleListView.setAdapter(articleAdapter);
	}

	/**
	 * 获取文章列表
	 * 
	 * @param isLoadMore 是否是加载更多
	 */
	private void requestArticles(final boolean isLoadMore, final boolean showError) {
		TagInfoList.TagInfo tagInfo = new TagInfoList.TagInfo();
		tagInfo.setTagName(article.getCat_id());
		ApiManager.getInstance(this).submitTagInfo(tagInfo, pageOffset, "20", null, new DataCallback() {
			@Override
			public void setData(Entry entry) {
				if (entry instanceof TagArticleList) {
					TagArticleList tagList = (TagArticleList) entry;
					// An empty page closes the load-more indicator and keeps the current list and
					// offset.
					if (!ValueParser.hasItems(tagList.getArticleList())) {
						refreshLayout.finishLoadMore(0);
						return;
					}
					if (isLoadMore) {
						List<ArticleItem> articleList = tagList.getArticleList();
						articles.addAll(articleList);
						refreshLayout.finishLoadMore(0);
					} else {
						// Clearing before adding makes a refresh replace the list rather than
						// duplicate it.
						articles.clear();
						List<ArticleItem> articleList = tagList.getArticleList();
						articles.addAll(articleList);
						if (!showError) {
							refreshLayout.finishRefresh(0);
						}
					}
					articleAdapter.setItems(articles);
					// For example, after 20 articles have loaded, the 20th article's offset
					// becomes the offset of the next request.
					if (articles.size() > 0) {
						pageOffset = articles.get(articles.size() - 1).getOffset();
					}
				} else {
					refreshLayout.finishLoadMore(0);
				}
			}
		});
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public String getActivityTag() {
		return "CityLabColumnListActivity";
	}

	@Override
	public void onErrorClicked() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citylab_column_list_layout);
		readIntentExtras();
		setupViews();
		requestArticles(false, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsEvents.logAndroidCitylabListShow(this);
	}

}
