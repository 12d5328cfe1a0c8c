/*
 * Fetches news articles for one stock, identified by coid and a level, from a URL fixed at
 * construction. parseJson maps each element of data.list to an ArticleItem and stores them in a
 * StockNewsEntry, which getEntry returns. No cache is written.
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
 * 获取股票资讯
 */
class StockNewsRequest extends ApiRequest {
    private StockNewsEntry stockNews;

    private String cacheKey;
    private String url;

    public StockNewsRequest(Context context, String coid, int level) {
        stockNews = new StockNewsEntry();
        url = ApiUrls.getStockNewsUrl(level, coid);
    }

    /**
     * Wraps a level in a new IndexProperty, so each article carries its level both directly and
     * inside its property.
     */
    private ArticleItem.IndexProperty buildIndexProperty(int level) {
        ArticleItem.IndexProperty indexProperty = new ArticleItem.IndexProperty();
        indexProperty.setLevel(level);
        return indexProperty;
    }

    @Override
    protected void parseJson(JSONObject object) {
        if (object == null)
            return;
        JSONObject dataObject = object.optJSONObject("data");
        if (dataObject == null)
            return;
        // The old articles are cleared only once a data object exists. A reply with a missing or
        // empty list leaves the entry empty, while a reply without data keeps the earlier
        // articles.
        stockNews.articleList.clear();

        JSONArray listArray = dataObject.optJSONArray("list");
        if (isArrayEmpty(listArray))
            return;
        int length = listArray.length();
        List<ArticleItem> list = new ArrayList<ArticleItem>();
        for (int i = 0; i < length; i++) {
            JSONObject object1 = listArray.optJSONObject(i);
            ArticleItem item = new ArticleItem();
            item.setLevel(object1.optInt("level"));
            item.setArticleId(object1.optInt("id"));
            item.setProperty(buildIndexProperty(object1.optInt("level")));
            item.setCat_id(object1.optString("catid", ""));
            item.setStyle(object1.optInt("style"));
            item.setTitle(object1.optString("title", ""));
            item.setWeburl(object1.optString("url", ""));
            // The thumb field serves both as the preview URL and as the only entry of a
            // one-picture thumbnail list.
            item.setPreviewUrl(object1.optString("thumb"));
            item.setInputtime(object1.optInt("inputtime", 0));
            List<ArticleItem.Picture> listThumbs = new ArrayList<ArticleItem.Picture>();
            ArticleItem.Picture picture = new ArticleItem.Picture();
            picture.setUrl(object1.optString("thumb"));
            listThumbs.add(picture);
            item.setThumbList(listThumbs);
            item.setKeywordTag(object1.optString("keywordTag"));
            // The keyword name is read only when a keyword object is present; otherwise the new
            // item keeps its default keywords.
            if (object1.optJSONObject("keyword") != null)
                item.setKeywords(object1.optJSONObject("keyword").optString("name"));
            item.setPrefix(object1.optInt("prefix"));
            // Audio is parsed from the same element and keyed by the article id set above, so this
            // call must come after setArticleId.
            item.parseArticleAudio(object1, item.getArticleId());
            list.add(item);
        }
        stockNews.articleList.addAll(list);
    }

    @Override
    protected void saveCache(String data) {
    }

    public Entry getEntry() {
        return stockNews;
    }

    @Override
    protected String getCacheKey() {
        return null;
    }

    @Override
    protected String getParams() {
        return cacheKey;
    }

    @Override
    protected String getUrl() {
        return url;
    }
}
