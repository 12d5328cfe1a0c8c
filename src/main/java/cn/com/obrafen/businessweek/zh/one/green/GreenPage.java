/*
 * Pull-to-refresh list page. A pull triggers loadData, which fetches the green list over HTTP
 * only. On a GreenListEntry reply it refills the article list in place and passes the extension
 * and PDF data to the adapter before rebinding. The adapter is given this page, and the list
 * object returned by getArticleList is never replaced, only cleared and refilled.
 */
package cn.com.obrafen.businessweek.zh.one.green;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import cn.com.drararel.api.ApiConstants.FetchPolicy;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.GreenListEntry;
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout;
import cn.com.obrafen.widget.newrefresh.PullableListView;
import callback.DataCallback;

/**
 * The green list page: the column rows of the green list request in a pull-to-refresh list,
 * with the extension image and the PDF gallery that the reply carries.
 */
public class GreenPage extends FrameLayout {
	private final List<ArticleItem> articles = new ArrayList<ArticleItem>();
	private GreenListAdapter adapter;
	private PullToRefreshLayout refreshLayout;

	public GreenPage(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(Resources2.Layout.view_green, this, false);
		refreshLayout = (PullToRefreshLayout) view.findViewById(Resources2.Id.refresh_view);
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout layout) {
				loadData();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout layout) {
				// Pull-up is disabled on the list, so a load-more is ended at once.
				layout.finishLoadMore(0);
			}
		});
		PullableListView listView = (PullableListView) view.findViewById(Resources2.Id.green_listview);
		listView.setDisablePullUp(true);
		adapter = new GreenListAdapter(this, context);
		listView.setAdapter(adapter);
		addView(view);
	}

	public List<ArticleItem> getArticleList() {
		return articles;
	}

	public void loadData() {
		Context context = getContext();
		ApiManager.getInstance(context).fetchGreenList(UserUtils.getUid(context),
				UserUtils.getToken(context), null, FetchPolicy.USE_HTTP_ONLY, new DataCallback() {
					@Override
					public void setData(Entry entry) {
						// The refresh indicator is ended on every reply, before the data is
						// checked: 0 for a non-null entry and 1 for null.
						refreshLayout.finishRefresh(entry != null ? 0 : 1);
						if (entry instanceof GreenListEntry) {
							GreenListEntry green = (GreenListEntry) entry;
							articles.clear();
							articles.addAll(green.articleList);
							adapter.setGreenData(green.greenData);
							adapter.setPdfData(green.pDFData);
							// Rebinding once, after all three sets, keeps the rows, the extension
							// image and the gallery in step.
							adapter.notifyDataSetChanged();
						}
					}
				});
	}

	public void refresh() {
		// Rebinds the current rows without a new request.
		adapter.notifyDataSetChanged();
	}
}
