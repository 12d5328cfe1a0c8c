/*
 * Fetches tag articles through TagArticleRequest2 from a direct URL that getTagArticleUrl builds
 * once from tag, cid and page; getUrl returns it unchanged.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.model.TagInfoList;

public class TagArticleUrlRequest extends TagArticleRequest2 {

    public TagArticleUrlRequest(Context context, TagInfoList.TagInfo tag, String cid, String page, TagArticleList articleList) {
        super(context, tag, cid, page, articleList);
        directUrl = true;
        url = ApiUrls.getTagArticleUrl(context, tag, cid, page);
    }

    @Override
    protected String getUrl() {
        return url;
    }
}
