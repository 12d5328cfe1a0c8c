/*
 * Fetches a page of the latest news and turns each "data.list" element into an ArticleItem inside
 * one StockNewsEntry, which getEntry returns. The url is fixed at construction from page and
 * count. The request sends no body, and parseText ignores plain-text answers. Each successful
 * parse replaces the previous articles, while a null answer or a missing "data" keeps them.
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

/**   最新资讯
 */
class LatestStockNewsRequest extends ApiRequest {

    private String url;
    private String referer;
    /**
     * One entry per request; parseResponse clears and refills its articleList instead of replacing
     * the entry.
     */
    private StockNewsEntry stockNews = new StockNewsEntry();

    public LatestStockNewsRequest(Context context, int page, int count) {

              // The context is not used; the URL depends only on page and count.
              this.url = ApiUrls.getStockNewsUrl(page, count);

    }

    @Override
    protected void parseResponse(JSONObject src) {
        if (src == null)
            return;
        JSONObject data = src.optJSONObject("data");
        if (data == null)
            return;
        // The list is cleared only once "data" exists, so an empty or missing "list" leaves the
        // entry with no articles, while a missing "data" keeps the old ones.
        stockNews.articleList.clear();
        JSONArray array = data.optJSONArray("list");
        if (isEmpty(array)) {
            return;
        }

        int length = array.length();
        List<ArticleItem> articleList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            // optJSONObject returns null for an item that is not an object, and the next call then
            // throws.
            JSONObject o = array.optJSONObject(i);
            ArticleItem item = new ArticleItem();
            // Missing numeric fields read as 0 and missing strings as empty, so a partial element
            // still becomes an item.
            item.setLevel(o.optInt("level"));
            item.setArticleId(o.optInt("id"));
            item.setCat_id(o.optString("catid",""));
            item.setStyle(o.optInt("style"));
            item.setTitle(o.optString("title",""));
            item.setWeburl(o.optString("url",""));
            item.setPreviewUrl(o.optString("thumb"));
            List<ArticleItem.Picture> thumlist = new ArrayList<>();
            ArticleItem.Picture thum = new ArticleItem.Picture();
            // The thumbnail URL fills both the preview and the single picture in the thumb list.
            thum.setUrl(o.optString("thumb"));
            thumlist.add(thum);
            item.setThumbList(thumlist);
            item.setKeywordTag(o.optString("keywordTag"));
            // Only the keyword object's name is kept; when the object is absent, keywords stay
            // unset.
            if (o.optJSONObject("keyword") != null) {
                item.setKeywords(o.optJSONObject("keyword").optString("name"));
            }
            item.setPrefix( o.optInt("prefix"));
            // Runs after the id is set, and the id is passed in alongside the raw element.
            item.parseArticleAudio(o,item.getArticleId());
            articleList.add(item);
        }
        // Items are gathered in a local list first, so stockNews only gains them once the whole
        // loop finishes.
        stockNews.articleList.addAll(articleList);
    }

    @Override
    protected void parseText(String entity) {
    }

    public Entry getEntry() {
        return stockNews;
    }


    @Override
    protected String getRequestBody() {
        return null;
    }

    @Override
    protected String getReferer() {
        return referer;
    }

    @Override
    protected String getUrl() {
        return url;
    }

}
