/*
 * Fetches a live column's articles by wrapping the id as the name of an otherwise empty TagInfo.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.TagInfoList;

/**
 * The articles of the live column id.
 */
class LiveRequest extends TagArticleRequest2 {

    LiveRequest(Context context, String id) {
        // Empty offset and count make the cache key the plain tag name, the first-page key.
        super(context, tag(id), "", "", null);
    }

    private static TagInfoList.TagInfo tag(String id) {
        TagInfoList.TagInfo info = new TagInfoList.TagInfo();
        info.setTagName(id);
        return info;
    }
}
