/*
 * Searches articles by key through a whole url, read from the network only because fromApi removes
 * the cache key.
 */
package cn.com.obrafen.api;

import android.content.Context;

/**
 * The articles whose title or description holds the key.
 */
class SearchRequest extends TagArticleRequest2 {

    SearchRequest(Context context, String key) {
        this.context = context;
        directUrl = true;
        fromApi = true;
        url = ApiUrls.getSearchUrl(key);
    }
}
