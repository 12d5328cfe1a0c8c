/*
 * Fetches the articles a user has bought, taking the uid from the context when the request is
 * built.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.drararel.unit.UserUtils;

/**
 * The articles the logged-in user has bought, count of them from offset.
 */
class ChannelArticleRequest extends TagArticleRequest2 {

    ChannelArticleRequest(Context context, String offset, String count) {
        this.context = context;
        // directUrl makes this full url the cache key, so each uid, offset and count combination
        // caches separately.
        directUrl = true;
        url = ApiUrls.getPurchasedArticlesUrl(UserUtils.getUid(context), offset, count);
    }
}
