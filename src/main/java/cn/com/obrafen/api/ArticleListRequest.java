/*
 * Requests an article list from the article-list URL with caller-supplied query text appended, and
 * turns the response's data.list array into ArticleItem objects. parseResponse fills the shared
 * StockNewsEntry, and getResult hands back that same object. Until a response has been parsed, its
 * articleList holds nothing new.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.StockNewsEntry;
import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文章列表
 */
class ArticleListRequest extends ApiRequest {

    private String url;
    private String body;
    private StockNewsEntry result = new StockNewsEntry();

    /**
     * params is appended to the base URL exactly as given, so it must already hold any separator
     * and encoding.
     */
    public ArticleListRequest(Context context, String params) {
        super();
        String urlMethod = ApiUrls.getArticleListUrl();
        this.url = urlMethod + params;
    }

    @Override
    protected void parseResponse(JSONObject settings) {
        // A null response or a missing data object returns before the clear below, so the
        // articleList from an earlier parse is kept.
        if (settings == null) {
            return;
        }
        JSONObject data = settings.optJSONObject("data");
        if (data == null) {
            return;
        }
        // The clear happens only once data exists. An absent or empty list then leaves articleList
        // empty.
        result.articleList.clear();
        JSONArray list = data.optJSONArray("list");
        if (!isEmptyArray(list)) {
            int length = list.length();
            List<ArticleItem> articles = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                JSONObject articleJson = list.optJSONObject(i);
                ArticleItem item = new ArticleItem();
                // optInt gives 0 for a missing key. The string fields fall back to "".
                item.setLevel(articleJson.optInt("level"));
                item.setArticleId(articleJson.optInt("id"));
                item.setCat_id(articleJson.optString("catid", ""));
                item.setStyle(articleJson.optInt("style"));
                item.setTitle(articleJson.optString("title", ""));
                item.setWeburl(articleJson.optString("url", ""));

                // The same thumb URL is stored twice: as the preview URL and as the only entry of
                // the thumbnail list.
                item.setPreviewUrl(articleJson.optString("thumb"));

                List<ArticleItem.Picture> list1 = new ArrayList<>();
                ArticleItem.Picture picture = new ArticleItem.Picture();
                picture.setUrl(articleJson.optString("thumb"));
                list1.add(picture);
                item.setThumbList(list1);

                item.setSubtitle(articleJson.optString("keywordTag"));
                item.setPrefix(articleJson.optInt("prefix"));

                articles.add(item);
            }
            // Articles are collected locally and then added to the result in one step.
            result.articleList.addAll(articles);
        }
    }

    @Override
    protected void handleText(String response) {

    }


    @Override
    protected String getContentType() {
        return null;
    }

    @Override
    protected String getBody() {
        return body;
    }

    @Override
    protected String getUrl() {
        return url;
    }

    /**
     * Returns the shared result object, typed as Entry.
     */
    public Entry getResult() {
        return result;
    }
}
