/*
 * Fetches a column's articles and parses every tag of the "articletag" array into the inherited
 * TagArticleList, not just the first tag. The cache name comes from the caller's cacheKey, not
 * from the url. A request built with the key-only constructor therefore resolves to the same cache
 * name as a full request with that key.
 */
package cn.com.obrafen.api;

import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.util.AppConfig;
import cn.com.obrafen.util.CacheFiles;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取订阅文章request
 */
public class ColumnArticleRequest extends TagArticleRequest2 {

    private String cacheKey = "";

    @Override
    protected void parseJson(JSONObject object) {
        // A missing or empty "articletag" array leaves tagArticleList as it was, with no parse
        // step run.
        JSONArray dataArray = object.optJSONArray("articletag");
        if (isArrayEmpty(dataArray)) return;
        parseArticleTags(dataArray);
    }

    @Override
    protected void saveCache(String data) {
        // The cache file is named from the cacheKey passed to the constructor, so requests with
        // different keys keep separate caches.
        CacheFiles.writeTextCache(getCacheKey(), data);
    }

    /**
     * 获取cache key
     */
    @Override
    protected String getCacheKey() {
        // Example: a cacheKey of "x" gives the same name TagArticleRequest2 uses for a tag named
        // "x" on its first page, because both go through getTagArticleCacheName.
        return AppConfig.getTagArticleCacheName(cacheKey);
    }

    /**
     * @param cacheKey 缓存key
     */
    public ColumnArticleRequest(String cacheKey, String columnId, String locale, String cid) {
        this.columnId = columnId;
        this.locale = locale;
        // The url is built here from column, locale and cid rather than from a tag.
        directUrl = false;
        url = ApiUrls.getTagArticleUrlByColumn(columnId, locale, cid);
        tagArticleList = new TagArticleList();
        this.cacheKey = cacheKey;
        // Clears the inherited useDbCache flag; the file cache written by saveCache still applies.
        useDbCache = false;
    }

    /**
     * Sets no url, so this form only serves for reading or writing the cache under the given key.
     */
    public ColumnArticleRequest(String cacheKey) {
        tagArticleList = new TagArticleList();
        this.cacheKey = cacheKey;
    }
}
