/*
 * Fetches an article by id from a whole url, which also serves as its cache key.
 */
package cn.com.obrafen.api;

/**
 * One article by id as a tag article list; with all, the other articles of its tag after it.
 */
class SubscribeOrdersRequest extends TagArticleRequest2 {

    SubscribeOrdersRequest(int articleId, boolean all) {
        directUrl = true;
        url = ApiUrls.getArticleUrl(articleId, all);
    }
}
