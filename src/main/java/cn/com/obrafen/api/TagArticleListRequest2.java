/*
 * Builds the list form of a tag article request. The parent sets everything up from the same tag,
 * count and order; then isList is switched on and the URL is replaced by the tag list URL.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.model.TagInfoList;

public class TagArticleListRequest2 extends TagArticleRequest2 {

    public TagArticleListRequest2(Context context, TagInfoList.TagInfo tagInfo,
            String count, String order, TagArticleList list) {
        super(context, tagInfo, count, order, list);
        this.isList = true;
        this.url = ApiUrls.getTagArticleListUrl(context, tagInfo, count, order);
    }

    @Override
    protected String getUrl() {
        return url;
    }

}
