/*
 * Holds the article rows for a view. loadData asks the green list endpoint over HTTP only,
 * replaces the list in place with the reply's rows, and tells the view whether any reply came.
 */
package cn.com.obrafen.businessweek.zh.one.citylab;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;
import cn.com.drararel.api.ApiConstants.FetchPolicy;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.GreenListEntry;

/**
 * The City Lab tab's data: the column rows of the section list request, handed back to the view
 * that owns it (onRefreshComplete).
 */
public class CityLabFragment {
	private final List<ArticleItem> articles = new ArrayList<ArticleItem>();
	private final CityLabView view;

	public CityLabFragment(CityLabView view) {
		this.view = view;
	}

	public List<ArticleItem> getArticleList() {
		return articles;
	}

	public void loadData(final boolean more) {
		Context context = view.getContext();
		ApiManager.getInstance(context).fetchGreenList(UserUtils.getUid(context),
				UserUtils.getToken(context), null, FetchPolicy.USE_HTTP_ONLY, new DataCallback() {
					@Override
					public void setData(Entry entry) {
						if (entry instanceof GreenListEntry) {
							articles.clear();
							articles.addAll(((GreenListEntry) entry).articleList);
						}
						// This is true for any non-null reply, even one that is not a
						// GreenListEntry and so left the list unchanged; a null reply keeps the
						// old rows.
						view.onRefreshComplete(entry != null);
					}
				});
	}
}
