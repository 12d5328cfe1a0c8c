/*
 * Fetches a tag's article list through TagArticleRequest2, using a direct URL built once from tag,
 * cid and page, which getUrl returns unchanged.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.model.TagInfoList;

public class TagArticleListRequest extends TagArticleRequest2 {

    public TagArticleListRequest(Context context, TagInfoList.TagInfo tag, String cid, String page, TagArticleList articleList) {
        super(context, tag, cid, page, articleList);
        directUrl = true;
        url = ApiUrls.getTagArticleListUrl(context, tag, cid, page);
    }

    @Override
    protected String getUrl() {
        return url;
    }
}
