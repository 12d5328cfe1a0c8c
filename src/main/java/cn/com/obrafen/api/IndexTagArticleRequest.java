/*
 * Pages through one tag's articles for the index, entirely through TagArticleRequest2's tag
 * constructor.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.model.TagInfoList;

/**
 * A tag's articles for the index.
 */
class IndexTagArticleRequest extends TagArticleRequest2 {

    IndexTagArticleRequest(Context context, TagInfoList.TagInfo info, String offset, String count,
                           TagArticleList list) {
        // A non-null list receives the parsed articles; null starts a fresh TagArticleList.
        super(context, info, offset, count, list);
    }
}
