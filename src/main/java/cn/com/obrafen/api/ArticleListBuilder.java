/*
 * Turns a tag-article JSON response into a TagArticleList. parseJson takes the "articletag" array,
 * and parseTagInfo reads tag-level fields from its first entry. It then passes each non-empty
 * element of that entry's "article" array to parseArticle. parseArticle builds one ArticleItem,
 * filling nested lists and objects through the private parse helpers, and appends it to
 * tagArticleList, which is never cleared, so repeated parses accumulate. With the package
 * constructor, that list is the caller's own.
 */
package cn.com.obrafen.api;

import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.util.AppConfig;
import cn.com.drararel.api.SlateApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleListBuilder extends ApiRequest {
    /**
     * Target of every parseArticle call; the package constructor replaces it, so parsed articles
     * land in whichever list was passed in.
     */
    private TagArticleList tagArticleList = new TagArticleList();

    public ArticleListBuilder() {
        this.flag = true;
    }

    /** Parses into the given list (TagArticleRequest2's). */
    ArticleListBuilder(TagArticleList list) {
        // Runs the public constructor first so flag is set, then discards the freshly created list
        // in favour of the caller's.
        this();
        tagArticleList = list;
    }

    private void parseArticles(JSONObject object) {
        JSONArray array = object.optJSONArray("article");
        if (isEmptyArray(array)) {
            return;
        }
        int count = array.length();
        for (int i = 0; i < count; i++) {
            JSONObject json = array.optJSONObject(i);
            // Null or empty entries are skipped, so fewer articles than array elements may be
            // added.
            if (isEmptyObject(json)) {
                continue;
            }
            parseArticle(json);
        }
    }

    private List<String> parseLinks(JSONArray array) {
        List<String> links = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (isEmptyObject(object)) {
                continue;
            }
            // Only each entry's url is kept; an entry lacking the key still adds an empty string
            // rather than being dropped.
            links.add(object.optString("url"));
        }
        return links;
    }

    private List<ArticleItem.PhonePageList> parsePhonePages(JSONArray array) {
        List<ArticleItem.PhonePageList> pageLists = new ArrayList<ArticleItem.PhonePageList>();
        int count = array.length();
        for (int i = 0; i < count; i++) {
            JSONObject json = array.optJSONObject(i);
            if (isEmptyObject(json)) {
                continue;
            }
            ArticleItem.PhonePageList page = new ArticleItem.PhonePageList();
            page.setUrl(json.optString("url"));
            page.setTitle(json.optString("title"));
            page.setDesc(json.optString("desc"));
            // The JSON key link goes into the page's uri, separate from its url.
            page.setUri(json.optString("link"));
            pageLists.add(page);
        }
        return pageLists;
    }

    private List<ArticleItem.Picture> parsePictures(JSONArray array) {
        List<ArticleItem.Picture> pictures = new ArrayList<ArticleItem.Picture>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (isEmptyObject(object)) {
                continue;
            }
            ArticleItem.Picture pic = new ArticleItem.Picture();
            pic.setUrl(object.optString("url"));
            pic.setVideolink(object.optString("videolink"));
            pic.setBigimgurl(object.optString("bigimgurl"));
            pic.setDesc(object.optString("desc"));
            pic.setTitle(object.optString("title"));
            pic.setVideoTime(object.optString("videotime"));
            pic.setPrevideolink(object.optString("prevideolink"));
            pic.setPrevideotime(object.optString("prevideotime"));
            pictures.add(pic);
        }

        return pictures;
    }

    private ArticleItem.Position parsePosition(JSONObject object) {
        ArticleItem.Position position = new ArticleItem.Position();
        // A missing or empty position still yields a Position object, so setPosition in
        // parseArticle never receives null.
        if (isEmptyObject(object)) {
            return position;
        }
        // Absent keys fall back to id -1 and style 1.
        position.setId(object.optInt("positionid", -1));
        position.setStyle(object.optInt("style", 1));
        return position;
    }

    private ArticleItem.IndexProperty parseIndexProperty(JSONObject object) {
        ArticleItem.IndexProperty indexProperty = new ArticleItem.IndexProperty();
        if (isEmptyObject(object)) {
            return indexProperty;
        }
        // Defaults for absent keys: level 0, type 1, havecard 1, scrollHidden 0, hasvideo 0.
        indexProperty.setLevel(object.optInt("level", 0));
        indexProperty.setType(object.optInt("type", 1));
        indexProperty.setHavecard(object.optInt("havecard", 1));
        indexProperty.setScrollHidden(object.optInt("scrollHidden", 0));
        indexProperty.setHasvideo(object.optInt("hasvideo", 0));
        return indexProperty;
    }

    private List<ArticleItem.Picture> parseThumbs(JSONArray array) {
        List<ArticleItem.Picture> thumbs = new ArrayList<ArticleItem.Picture>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (isEmptyObject(object)) {
                continue;
            }
            ArticleItem.Picture thumb = new ArticleItem.Picture();
            // Thumbnails reuse the Picture type but carry only a url.
            thumb.setUrl(object.optString("url"));
            thumbs.add(thumb);
        }
        return thumbs;
    }

    @Override
    protected void parseJson(JSONObject jsonObject) {
        JSONArray array = jsonObject.optJSONArray("articletag");
        // An absent or empty articletag array leaves tagArticleList untouched.
        if (isEmptyArray(array)) {
            return;
        }
        parseTagInfo(array);
    }

    @Override
    protected void onResponseString(String content) {
    }

    public TagArticleList getTagArticleList() {
        // Hands out the same instance the parser fills, so later parses show up in it.
        return tagArticleList;
    }

    protected void parseTagInfo(JSONArray array) {
        // Only the first tag entry is read; further entries in the array are ignored.
        JSONObject object = array.optJSONObject(0);
        if (isEmptyObject(object)) {
            return;
        }
        // optInt and optString without a fallback give 0 and an empty string for absent keys.
        tagArticleList.setAppid(object.optInt("appid"));
        tagArticleList.setTagName(object.optString("tagname"));
        tagArticleList.setViewbygroup(object.optString("viewbygroup"));
        tagArticleList.setIsRadio(object.optInt("isRadio"));
        tagArticleList.setShowCount(object.optInt("showCount"));
        tagArticleList.setType(object.optInt("type"));
        tagArticleList.setLink(object.optString("link"));
        tagArticleList.setEnablesubscribe(object.optInt("enablesubscribe"));
        tagArticleList.setIspay(object.optInt("ispay"));
        tagArticleList.setShowPayBar(object.optInt("showPayBar"));
        tagArticleList.setSenceId(object.optString("senceId"));
        // Articles are read from the same first tag entry, after its tag fields are set.
        parseArticles(object);
    }

    public void parseArticle(JSONObject object) {
        ArticleItem article = new ArticleItem();
        // Keeps the raw JSON text of the whole entry alongside the parsed fields.
        article.setJsonObject(object.toString());
        // 关联Api Tag
        article.setTagName(object.optString("tagname"));
        // 芦笋id
        article.setArticleId(object.optInt("articleid", -1));
        article.setHtml(object.optString("html"));
        // 设置标题
        article.setTitle(object.optString("title", ""));
        // 设置描述
        article.setDesc(object.optString("desc", ""));
        // 设置检索app id
        article.setAppid(object.optInt("appid", AppConfig.getAppId()));
        // 芦笋链接
        article.setSlateLink(object.optString("link", ""));
        article.setOffset(object.optString("offset", ""));
        JSONArray links = object.optJSONArray("links");
        // When the array is absent or empty the setter is not called at all, so the article keeps
        // whatever list it started with; pages, pictures and thumbs below follow the same rule.
        if (!isEmptyArray(links)) {
            List<String> lists = parseLinks(links);
            article.setSlateLinkList(lists);
        }
        // 设置作者
        article.setAuthor(object.optString("author", ""));
        // 设置概要
        article.setOutline(object.optString("outline", ""));
        // 设置inputtime
        article.setInputtime(object.optLong("inputtime"));
        // 设置updatetime
        article.setUpdateTime(object.optLong("updatetime"));
        // 设置web url
        article.setWeburl(object.optString("weburl", ""));
        // 设置属性
        article.setProperty(parseIndexProperty(object.optJSONObject("property")));
        // 设置分区
        article.setGroupname(object.optString("groupname"));
        // 设置互动分类
        article.setApiTag(article.getTagName());
        // 描述
        article.setSubtitle(object.optString("subtitle"));
        article.setCreateuser(object.optString("createuser"));
        article.setModifyuser(object.optString("modifyuser"));
        article.setFreePage(object.optInt("freepage", 0));
        article.setReadtime(object.optInt("readtime", 0));
        // A video course's sale: prices in cents, whether the user bought it, its labels and its topic
        article.setSubcat(object.optString("subcat"));
        article.setPid(object.optString("pid"));
        article.setNormalPrice(object.optInt("normalprice"));
        article.setVipPrice(object.optInt("vipprice"));
        article.setPurchased(object.optInt("purchased"));
        article.setSaleinfo(object.optString("saleinfo"));
        article.setVippackageinfo(object.optString("vippackageinfo"));
        article.setLableName(object.optString("lablename"));
        article.setMoreTag(object.optString("moretag"));
        article.setMoreTagName(object.optString("moretagname"));
        article.setRgb(object.optString("rgb"));
        JSONArray phonePageList = object.optJSONArray("phonePageApiList");

        if (!isEmptyArray(phonePageList)) {
            article.setPageUrlList(parsePhonePages(phonePageList));
        }
        JSONArray pictures = object.optJSONArray("picture");
        if (!isEmptyArray(pictures)) {
            article.setPicList(parsePictures(pictures));
        }
        JSONArray thumbs = object.optJSONArray("thumb");
        if (!isEmptyArray(thumbs)) {
            article.setThumbList(parseThumbs(thumbs));
        }
        //解析positon
        article.setPosition(parsePosition(object.optJSONObject("position")));
        //解析shot_share
        JSONObject shotShare = object.optJSONObject("shot_share");
        // Unlike position, an absent shot_share produces no object and the setter is skipped.
        if (shotShare != null) {
            ArticleItem.ShotSharePic pic = new ArticleItem.ShotSharePic();
            pic.url = shotShare.optString("url");
            pic.desc = shotShare.optString("desc");
            pic.title = shotShare.optString("title");
            article.setShotSharePics(pic);
        }
        //解析audio
        article.parseArticleAudio(object, article.getArticleId());
        // Each article overwrites the end offset, so after parsing articles with offsets "a", "b",
        // "c" it holds "c".
        tagArticleList.setEndOffset(article.getOffset());
        // Appended in array order, after any articles already in the list.
        tagArticleList.getArticleList().add(article);
    }

    @Override
    protected SlateApiRequest.Result newResult() {
        return new SlateApiRequest.Result();
    }

    @Override
    protected String getRequestBody() {
        return null;
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getTagArticleUrl();
    }

}
