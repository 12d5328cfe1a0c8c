/*
 * Base for the article-list requests: a subclass gives either a whole url or a tag with offset and
 * count. Every answer's "articletag" array is parsed through ArticleListBuilder into one
 * TagArticleList, which getEntry returns. The flags subclasses set choose the cache key (none, the
 * url, or a name built from the tag) and whether only the first tag or every tag is read.
 */
package cn.com.obrafen.api;

import android.content.Context;
import android.text.TextUtils;

import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.util.AppConfig;
import cn.com.drararel.model.Entry;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The articles of one tag, a page at a time ("articletag" answers), into a TagArticleList.
 */
public class TagArticleRequest2 extends ApiRequest {
    protected String url;
    protected String apiUrl;
    /** The url was given whole by the subclass: the answer is cached under it. */
    protected boolean directUrl;
    /** Every tag of the answer adds its articles, not just the first. */
    protected boolean isList;
    /** Read from the network only, never from the cache. */
    protected boolean fromApi;
    protected String columnId;
    protected String locale;
    protected TagArticleList tagArticleList;
    /**
     * Null in the no-argument form; getCacheKey then keys by the url.
     */
    private TagInfoList.TagInfo tagInfo;
    private String offset = "";
    private String count = "";

    /**
     * Used by subclasses that set url and the flags themselves; context and tag stay unset, and
     * offset and count stay empty.
     */
    public TagArticleRequest2() {
        tagArticleList = new TagArticleList();
    }

    /** offset and count page through the tag's articles. */
    public TagArticleRequest2(Context context, TagInfoList.TagInfo tagInfo, String offset, String count,
                              TagArticleList list) {
        this.context = context;
        // Both context fields are set because getUrl passes mContext to ApiUrls.
        this.mContext = context;
        this.tagInfo = tagInfo;
        this.offset = offset;
        this.count = count;
        tagArticleList = list == null ? new TagArticleList() : list;
    }

    public Entry getEntry() {
        return tagArticleList;
    }

    @Override
    protected String getUrl() {
        // A non-empty url set by a subclass wins; otherwise the url is built from the tag and the
        // page.
        return TextUtils.isEmpty(url) ? ApiUrls.getTagArticleUrl(mContext, tagInfo, offset, count) : url;
    }

    @Override
    protected String getCacheKey() {
        // fromApi is checked first, so a request that also has directUrl still gets no key.
        if (fromApi) {
            return null;
        }
        // A whole url or a missing tag keys by the url itself; past this check, tag "news" at
        // offset "20" and count "10" keys as getTagArticleCacheName("news_20_10").
        if (directUrl || tagInfo == null) {
            return getUrl();
        }
        // the first page under the tag's own name, the one AppConfig.refreshTag drops
        return AppConfig.getTagArticleCacheName(TextUtils.isEmpty(offset) ? tagInfo.getTagName()
                : tagInfo.getTagName() + "_" + offset + "_" + count);
    }

    @Override
    protected void parseJson(JSONObject json) {
        JSONArray array = json.optJSONArray("articletag");
        // A missing or empty array returns before any parsing, leaving tagArticleList as it was.
        if (isArrayEmpty(array)) {
            return;
        }
        if (isList) {
            parseArticleTags(array);
        } else {
            parseTagArticles(array);
        }
    }

    /** The first tag's fields and articles. */
    protected void parseTagArticles(JSONArray array) {
        new ArticleListBuilder(tagArticleList).parseTagInfo(array);
    }

    /** The articles of every tag in turn. */
    protected void parseArticleTags(JSONArray array) {
        // One builder serves all tags, so every tag's articles go into the same list in array
        // order.
        ArticleListBuilder builder = new ArticleListBuilder(tagArticleList);
        for (int i = 0; i < array.length(); i++) {
            // Each element is wrapped in a one-element array because parseTagInfo reads only the
            // first tag of what it is given.
            builder.parseTagInfo(new JSONArray().put(array.opt(i)));
        }
    }
}
