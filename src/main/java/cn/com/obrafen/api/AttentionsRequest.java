/*
 * Fetches a list of attention articles into a StockAttentionsEntry. The URL is fixed at
 * construction by appending the given tag to the attentions base URL. parseJson reads data.list,
 * maps each entry to an ArticleItem with a few fields, and replaces the entry's articleList with
 * the result, which getEntry exposes.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.StockAttentionsEntry;
import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class AttentionsRequest extends ApiRequest {
    private StockAttentionsEntry attentionsEntry = new StockAttentionsEntry();
    private String url;
    private String requestTag;

    public AttentionsRequest(Context c, String requestTag) {
        // The tag is appended as-is with no separator, so a tag "x" yields the base URL followed
        // directly by "x".
        url = ApiUrls.getAttentionsUrl() + requestTag;
    }

    @Override
    protected void parseJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return;
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null)
            return;
        // Cleared before the empty-list check, so a response whose list is missing or empty leaves
        // no earlier results behind.
        attentionsEntry.articleList.clear();
        JSONArray list = data.optJSONArray("list");
        if (isEmptyArray(list))
            return;
        int count = list.length();
        // Items are collected first and added to the entry in one batch after the loop.
        List<ArticleItem> date = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            JSONObject object = list.optJSONObject(i);
            ArticleItem articleItem = new ArticleItem();
            articleItem.setLevel(object.optInt("level"));
            // Keys differ from the tag-article format: id becomes articleId, url becomes weburl
            // and thumb becomes previewUrl.
            articleItem.setArticleId(object.optInt("id"));
            articleItem.setCat_id(object.optString("catid", ""));
            articleItem.setStyle(object.optInt("style"));
            articleItem.setTitle(object.optString("title", ""));
            articleItem.setWeburl(object.optString("url", ""));
            articleItem.setPreviewUrl(object.optString("thumb"));
            articleItem.setSubtitle(object.optString("keywordTag"));
            articleItem.setPrefix(object.optInt("prefix"));
            date.add(articleItem);
        }
        attentionsEntry.articleList.addAll(date);
    }

    @Override
    protected void onResponseString(String content) {

    }

    public Entry getEntry() {
        return this.attentionsEntry;
    }

    @Override
    protected String getRequestBody() {
        return null;
    }

    @Override
    protected String getUrl() {
        return this.url;
    }

    @Override
    protected String getRequestTag() {
        return this.requestTag;
    }
}
