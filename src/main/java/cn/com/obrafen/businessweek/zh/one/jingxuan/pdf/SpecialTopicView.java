/*
 * Shows a pull-to-refresh list of articles for one tag and fills it from the API, twenty at a
 * time. Pulling down resets the offset cursor and replaces the list, while pulling up appends the
 * page that follows the last loaded article. Each network callback changes the article list and
 * then messages the handler, which ends the matching pull indicator and redraws the adapter.
 * downloadArticle runs a PdfDownloadTask on an article's first page URL and writes its progress
 * back into the list.
 */
package cn.com.obrafen.businessweek.zh.one.jingxuan.pdf;

import callback.DataCallback;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.util.CacheFiles;
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout;
import cn.com.obrafen.widget.newrefresh.PullableListView;
import cn.com.drararel.api.ApiConstants;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecialTopicView {

	private ApiManager api;
	private Context context;
	private JingxuanPdfAdapter adapter;
	private View rootView;
	private PullToRefreshLayout refreshLayout;
	private PullableListView listView;
	private String tagName;
	private List<ArticleItem> articles = new ArrayList<>();
	/**
	 * Paging cursor: empty requests the first page, otherwise it holds the offset of the last
	 * loaded article.
	 */
	private String offset = "";
	/**
	 * Message 0 ends a refresh and message 1 ends a load-more, and both redraw the list; a
	 * no-argument Handler runs on the looper of the thread that creates this object.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				finishLoadMore();
				adapter.notifyDataSetChanged();
				break;

			case 0:
				finishRefresh();
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	};

	public SpecialTopicView(Context context, String tagName) {
		this.context = context;
		this.tagName = tagName;
		this.api = ApiManager.getInstance(context);
		initViews();
		// The first load acts as a refresh, so it clears the list and finishes with message 0.
		loadArticles(false);
	}

	private void initViews() {
		rootView = LayoutInflater.from(context).inflate(R.layout.view_zhuanti,
				null);
		listView = (PullableListView) rootView
				.findViewById(R.id.zhuanti_listview);
		listView.setBackgroundColor(context.getResources().getColor(
				R.color.white_bg));
		listView.setDivider(null);
		listView.setVerticalScrollBarEnabled(false);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new JingxuanPdfAdapter(context, null, articles, false);
		listView.setAdapter(adapter);
		refreshLayout = (PullToRefreshLayout) rootView
				.findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Reset before loading so the request starts again from the first page.
				offset = "";
				loadArticles(false);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				loadArticles(true);
			}
		});
	}

	private void finishLoadMore() {
		refreshLayout.loadMoreFinish(0);
	}

	private void finishRefresh() {
		refreshLayout.refreshFinish(0);
	}

	private void startRefreshing() {
		refreshLayout.autoRefresh();
	}

	private void loadArticles(final boolean loadMore) {
		TagInfoList.TagInfo info = new TagInfoList.TagInfo();
		info.setTagName(tagName);
		api.fetchColumnArticles(info, offset, "20", null,
				ApiConstants.FetchPolicy.USE_HTTP_FIRST, new DataCallback() {

					@Override
					public void setData(Entry result) {
						// A null or wrong-typed result changes nothing, but a message is still sent
						// so the pull indicator is finished.
						if (result != null && result instanceof TagArticleList) {
							TagArticleList list = (TagArticleList) result;
							if (loadMore) {
								articles.addAll(list.getArticleList());
								handler.sendEmptyMessage(1);
							} else {
								articles.clear();
								articles.addAll(list.getArticleList());
								handler.sendEmptyMessage(0);
							}
							// The cursor moves only when the list is non-empty, so an empty
							// refresh result leaves the previous offset as it was.
							if (articles.size() > 0)
								offset = articles.get(articles.size() - 1)
										.getOffset();
						} else {
							handler.sendEmptyMessage(loadMore ? 1 : 0);
						}
					}
				});
	}

	public PullableListView getListView() {
		return listView;
	}

	public View getRootView() {
		return rootView;
	}

	/**
	 * 下载单一文章的PDF
	 */
	public void downloadArticle(ArticleItem item) {
		// The first page URL of this article, and of every article in the list below, must exist;
		// it identifies the download and is matched against the list.
		final String pageUrl = item.getPageUrlList().get(0).getUrl();
		new PdfDownloadTask(context, new PdfDownloadTask.PdfProgressListener() {

			@Override
			public void onProgress(int percent) {
				// Every article whose first page URL matches gets the percentage, so repeated
				// entries all show the same progress.
				for (int i = 0; i < articles.size(); i++) {
					if (articles.get(i).getPageUrlList().get(0).getUrl()
							.equals(pageUrl))
						articles.get(i).setDownloadPercent(percent);
				}
				// At 100 percent the cached file is checked, and that check decides between the
				// completion toast and the network-error toast.
				if (percent == 100) {
					if (CacheFiles.isEpubComplete(context,
							pageUrl)) {
						AppUtils.showToast(context, "下載完成");
					} else {
						AppUtils.showToast(context, "網絡錯誤");
					}
				}
				adapter.notifyDataSetChanged();

			}
		}).execute(pageUrl);

	}

}
