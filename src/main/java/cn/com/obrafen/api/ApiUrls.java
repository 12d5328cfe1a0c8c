/*
 * Only builds URL strings: each method joins the base, a section prefix and query parameters.
 * String values are percent-encoded through enc, while numbers are appended as they are. Nothing
 * is fetched or cached here. The account group at the end only forwards to the other ApiUrls
 * class, so those addresses are maintained there.
 */
package cn.com.obrafen.api;

import android.content.Context;
import android.net.Uri;

import cn.com.drararel.unit.UserUtils;
import cn.com.obrafen.model.TagInfoList;

/**
 * Every server address the app uses, built on one base URL (see getBaseUrl). Content requests
 * live under "api/" and web pages under "page/"; the account addresses are
 * cn.com.ralrinix.api.ApiUrls's, on the same base.
 */
public class ApiUrls {

    /** The setting that holds the server's base URL. */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    /** The server's base URL, ending in "/": the setting, or this machine's server by default. */
    public static String getBaseUrl() {
        String base = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8765/");
        return base.endsWith("/") ? base : base + "/";
    }

    private static String api(String path) {
        return getBaseUrl() + "api/" + path;
    }

    private static String page(String path) {
        return getBaseUrl() + "page/" + path;
    }

    private static String enc(Object value) {
        // Null becomes an empty string, so the parameter is still sent, but empty. Uri.encode
        // escapes reserved characters, so "a b&c" becomes "a%20b%26c" and a value cannot break out
        // of its parameter.
        return Uri.encode(value == null ? "" : String.valueOf(value));
    }

    private static String tagName(TagInfoList.TagInfo tag) {
        // A null tag gives an empty tagname instead of a NullPointerException.
        return tag == null ? "" : tag.getTagName();
    }

    // ---- articles, tags and columns

    public static String getTagArticleUrl() {
        return api("articles/home");
    }

    /** A tag's articles, count from offset; a personalised tag gives the user's recommended articles. */
    public static String getTagArticleUrl(Context context, TagInfoList.TagInfo tag, String offset, String count) {
        // The personalised check comes first, so such a tag never reaches the tagname form. A null
        // tag takes the tagname branch with an empty name.
        if (tag != null && tag.isPersonalizedRecommend()) {
            return api("articles/recommend?uid=" + enc(UserUtils.getUid(context)) + "&offset=" + enc(offset)
                    + "&count=" + enc(count));
        }
        return api("articles/tag?tagname=" + enc(tagName(tag)) + "&offset=" + enc(offset) + "&count=" + enc(count));
    }

    public static String getSearchUrl(String keyword) {
        // The keyword is encoded, so spaces and ampersands in user input stay inside the
        // parameter.
        return api("articles/search?keyword=" + enc(keyword));
    }

    /** One article; with all, the other articles of its tag after it. */
    public static String getArticleUrl(int articleId, boolean all) {
        // The id is an int and the flag becomes 1 or 0, so neither needs encoding.
        // getArticleUrl(42, true) ends in "articles/one?id=42&all=1".
        return api("articles/one?id=" + articleId + "&all=" + (all ? 1 : 0));
    }

    public static String getPurchasedArticlesUrl(String uid, String offset, String count) {
        return api("articles/bought?uid=" + enc(uid) + "&offset=" + enc(offset) + "&count=" + enc(count));
    }

    public static String getNearbyUrl(double longitude, double latitude) {
        // The doubles are appended with Double.toString, so 121.5 gives "121.5". A value below
        // 0.001 appears in exponent form, such as "1.0E-4".
        return api("articles/nearby?longitude=" + longitude + "&latitude=" + latitude);
    }

    public static String getTagArticleListUrl(Context context, TagInfoList.TagInfo tag, String count, String order) {
        return api("articles/list?tagname=" + enc(tagName(tag)) + "&count=" + enc(count) + "&order=" + enc(order));
    }

    /** The articles of several tags (comma-separated ids), one "articletag" element per tag. */
    public static String getTagGroupsUrl(String tagIds) {
        return api("articles/groups?tagids=" + enc(tagIds));
    }

    public static String getTagArticleUrlByColumn(String columnId, String locale, String cid) {
        return api("articles/column?columnid=" + enc(columnId) + "&locale=" + enc(locale) + "&cid=" + enc(cid));
    }

    public static String buildTagArticleUrl(Context context, String tagId, String tagType) {
        // Uses the same articles/green path as getGreenListUrl, but with tagid and tagtype instead
        // of uid and usertoken.
        return api("articles/green?tagid=" + enc(tagId) + "&tagtype=" + enc(tagType));
    }

    /** The green list (City Lab and Green) for the user. */
    public static String getGreenListUrl(Context context, String uid, String token) {
        return api("articles/green?uid=" + enc(uid) + "&usertoken=" + enc(token));
    }

    public static String getArticleTagUrl(String tag, long startTime, long endTime, String selector,
                                          String column, String orderType) {
        // The start and end times go in as raw longs, and selector is sent under the name offset.
        return api("articles/bytag?tagname=" + enc(tag) + "&starttime=" + startTime + "&endtime=" + endTime
                + "&offset=" + enc(selector) + "&column=" + enc(column) + "&order=" + enc(orderType));
    }

    /** The caller appends the topic id. */
    public static String getArticleListUrl() {
        // Ends with an empty topid. The id the caller appends is not encoded here, so it must
        // already be URL-safe.
        return api("articles/special?topid=");
    }

    /** Tags: type is app, child, tree, treenew, tag or issue. */
    public static String getTagInfoUrl(String type, String catId, String name) {
        // All three values are encoded and always sent, even when null.
        return api("tags?type=" + enc(type) + "&catid=" + enc(catId) + "&name=" + enc(name));
    }

    public static String getRecommendTagUrl() {
        return api("recommend/tags");
    }

    // ---- adverts, notices, app state

    public static String getAdvUrl(Context context) {
        return api("adv");
    }

    public static String getOtherAdvUrl() {
        return api("adv/other");
    }

    public static String getNoticeUrl() {
        return api("notice");
    }

    public static String getDownUrl(Context context) {
        return api("down");
    }

    // ---- stocks and markets

    public static String getStockSnapshotUrl() {
        return api("stock/snapshot");
    }

    /** The JSON-RPC style stock endpoint: method "sort" or "wizard". */
    public static String getStockSortUrl() {
        return api("stock/sort");
    }

    public static String getStockRealtimeUrl() {
        return api("stock/real");
    }

    public static String getStockIndexUrl() {
        return api("stock/index");
    }

    /** One page of a feed type's news. */
    public static String getStockNewsUrl(int page, String type) {
        // The two overloads differ by the type of the second argument: a String picks the typed
        // feed, an int sets the page size.
        return api("stock/news?page=" + page + "&type=" + enc(type));
    }

    /** One page of the news, count a page. */
    public static String getStockNewsUrl(int page, int count) {
        return api("stock/news?page=" + page + "&count=" + count);
    }

    /** The caller appends the stock code. */
    public static String getAttentionsUrl() {
        // As with getArticleListUrl, the code the caller appends is not encoded.
        return api("stock/attentions?code=");
    }

    public static String getMarketBasicInfoUrl() {
        return api("market/basic");
    }

    public static String getMarketTabUrl() {
        return api("market/tabs");
    }

    public static String getMarketSortUrl() {
        return api("market/sort");
    }

    public static String getMarketListUrl() {
        return api("market/list");
    }

    /** The stock pages ("/hk/?code=..", "/us/?code=.."). */
    public static String getStockBaseUrl() {
        // No trailing slash, so appending "/hk/?code=.." gives ".../page/stock/hk/?code=..".
        return page("stock");
    }

    // ---- books

    /** The books whose title or author holds the keyword. */
    public static String getBookUrl(String keyword) {
        // One String argument selects the search, and two Strings select the user's own books.
        return api("book/search?keyword=" + enc(keyword));
    }

    /** The user's own books (the request carries the user), count from offset. */
    public static String getBookUrl(String offset, String count) {
        return api("book/mine?offset=" + enc(offset) + "&count=" + enc(count));
    }

    /** path "epubindex" (every kind with its books) or "KIND/epubarticleList" (one kind), count from offset. */
    public static String buildBookUrl(String path, String offset, String count) {
        // path is not encoded, so the slash in "KIND/epubarticleList" survives. The kind itself
        // must already be URL-safe.
        return api("book/" + path + "?offset=" + enc(offset) + "&count=" + enc(count));
    }

    /** A path of this server, or a full URL as it is. */
    public static String buildUrl(String url) {
        // Any string containing "://" counts as a full URL and is returned unchanged, and so is
        // null. "/img/a.png" loses its leading slash and becomes base + "img/a.png", which avoids
        // a doubled slash.
        return url == null || url.contains("://") ? url : getBaseUrl() + (url.startsWith("/") ? url.substring(1) : url);
    }

    // ---- follows, subscriptions, favourites, points, pay

    public static String getFollowUrl(String uid) {
        return api("follow?uid=" + enc(uid));
    }

    public static String getFollowListUrl(String uid, String updatetime) {
        // updatetime is passed through enc like the uid, so a null one is sent empty.
        return api("follow/list?uid=" + enc(uid) + "&updatetime=" + enc(updatetime));
    }

    public static String getFollowArticlesUrl(String uid, String updatetime) {
        return api("follow/articles?uid=" + enc(uid) + "&updatetime=" + enc(updatetime));
    }

    public static String getSubscribeUrl(String uid) {
        return api("subscribe?uid=" + enc(uid));
    }

    public static String getSubscribeOrderListUrl(String uid, String locale) {
        return api("subscribe/order?uid=" + enc(uid) + "&locale=" + enc(locale));
    }

    public static String getFavoritesUrl(String uid) {
        return api("fav/list?uid=" + enc(uid));
    }

    public static String getUploadFavoritesUrl(String uid) {
        return api("fav/upload?uid=" + enc(uid));
    }

    public static String getAddPointUrl() {
        return api("point/add");
    }

    /** The shop index, or with a key its one section. */
    public static String getShangchengIndexUrl(String key) {
        // Only null leaves the parameter out; an empty key gives "api/mall?id=".
        return api("mall" + (key == null ? "" : "?id=" + enc(key)));
    }

    public static String getVipGoodListUrl() {
        return api("vip/goods");
    }

    public static String getMoneyPayUrl(Context context) {
        return api("pay/money");
    }

    /** The page of a paid article. */
    public static String getPurchaseUrl(String articleId, String title) {
        // Builds a page address, not an api one, with both values encoded.
        return page("purchase?articleid=" + enc(articleId) + "&title=" + enc(title));
    }

    // ---- account addresses: one place for them, cn.com.ralrinix.api.ApiUrls

    public static String getPrivacyPolicyUrl() {
        // These forwarders add nothing of their own, so a change to an account address belongs in
        // the other class.
        return cn.com.ralrinix.api.ApiUrls.getPrivacyPolicyUrl();
    }

    public static String getUserAgreementUrl() {
        return cn.com.ralrinix.api.ApiUrls.getUserAgreementUrl();
    }

    public static String getPrivacyUrl() {
        return cn.com.ralrinix.api.ApiUrls.getPrivacyUrl();
    }

    public static String getAgreementUrl() {
        return cn.com.ralrinix.api.ApiUrls.getAgreementUrl();
    }

    public static String getVipNoticeUrl() {
        return cn.com.ralrinix.api.ApiUrls.getVipNoticeUrl();
    }

    public static String getCheckExchangeCodeUrl() {
        return cn.com.ralrinix.api.ApiUrls.getCheckExchangeCodeUrl();
    }

    public static String getExchangeWithAddressUrl() {
        return cn.com.ralrinix.api.ApiUrls.getExchangeWithAddressUrl();
    }

    public static String getUpdateUserInfoUrl() {
        return cn.com.ralrinix.api.ApiUrls.getUpdateUserInfoUrl();
    }

    public static String getPurchaseHistoryUrl() {
        return cn.com.ralrinix.api.ApiUrls.getPurchaseHistoryUrl();
    }

    public static String getMagazineGoodUrl() {
        return cn.com.ralrinix.api.ApiUrls.getMagazineGoodUrl();
    }

    public static String getMagazineOrderUrl() {
        return cn.com.ralrinix.api.ApiUrls.getMagazineOrderUrl();
    }

    public static String getGoodsUrl(String type) {
        return cn.com.ralrinix.api.ApiUrls.getGoodsUrl(type);
    }

    public static String getVerifyPurchaseUrl(int type) {
        return cn.com.ralrinix.api.ApiUrls.getVerifyPurchaseUrl(type);
    }

    public static String getUrl(int type) {
        return cn.com.ralrinix.api.ApiUrls.getUrl(type);
    }
}
