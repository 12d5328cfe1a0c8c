/*
 * Fetches tag articles from the API: the constructor sets the inherited apiUrl from context, tag,
 * length and cookie and sets fromApi, and getUrl returns that URL.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.model.TagInfoList;

/**
 * 从api获取标签文章数据
 */
public class TagArticleApi extends TagArticleRequest2 {

	public TagArticleApi(final Context mcontext, final TagInfoList.TagInfo tagInfo, final String length, final String cookie,
			final TagArticleList tagArticle) {
		super();
		apiUrl = ApiUrls.getTagArticleUrl(mcontext, tagInfo, length, cookie);
		fromApi = true;
	}

	@Override
	protected String getUrl() {
		return apiUrl;
	}
}
