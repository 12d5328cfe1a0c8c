/*
 * Requests the tags of one article over a time window and hands the "articletag" array to the
 * inherited parseTagArticles. All request values are fixed at construction and combined into the
 * URL by ApiUrls.getArticleTagUrl, no cache key is given, and errors are ignored.
 */
package cn.com.obrafen.api;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleTagApi extends TagArticleRequest2 {
    private String articleId;
    private String tagType;
    private long startTime;
    private long endTime;
    private String sign;
    String token;

    public ArticleTagApi(String articleId, long startTime, long endTime, String tagType, String sign, String token) {
        this.articleId = articleId;
        this.tagType = tagType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sign = sign;
        this.token = token;
    }

    @Override
    protected String getCacheKey() {
        return null;
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getArticleTagUrl(articleId, startTime, endTime, tagType,
                sign, token);
    }

    @Override
    protected void parseJson(JSONObject j) {
        JSONArray array = j.optJSONArray("articletag");
        // A missing or empty array returns without calling parseTagArticles.
        if (isEmptyArray(array))
            return;
        parseTagArticles(array);
    }

    @Override
    protected void onError(String error) {

    }
}
