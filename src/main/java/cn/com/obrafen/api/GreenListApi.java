/*
 * Loads a column page and splits its JSON reply into four optional sections: a recommend list, an
 * article list, a "green_data" link pair and a "pdf" block. parseResponse hands each section that
 * passes its emptiness check to its own parser. Each parser writes only its own field of the
 * shared GreenListEntry, so a section absent from a reply leaves the earlier value in place. Rows
 * in both lists and nested sub-articles are built field by field with the same thumb, picture,
 * link and property handling.
 */
package cn.com.obrafen.api;

import android.content.Context;
import android.text.TextUtils;

import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.ArticleItem.IndexProperty;
import cn.com.obrafen.model.ArticleItem.PhonePageList;
import cn.com.obrafen.model.ArticleItem.Picture;
import cn.com.obrafen.model.GreenListEntry;
import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.util.AppConfig;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专栏文章列表
 */
class GreenListApi extends ApiRequest {
    /**
     * Created in the constructor and returned by getTagArticleList; none of the parsers here write
     * to it.
     */
    private TagArticleList tagArticleList; // 列表
    private GreenListEntry greenListEntry; // 专栏对象
    private String uid; // 用户id
    private String token; // 用户token
    private String body;

    public GreenListApi(Context context, String uid, String token) {
        tagArticleList = new TagArticleList();
        greenListEntry = new GreenListEntry();
        // mContext must be set before getUrl runs, because the URL is built from it on each call.
        this.mContext = context;
        this.uid = uid;
        this.token = token;
        // The body takes uid and token from UserUtils' stored values for the context. The
        // constructor arguments uid and token only feed the URL.
        body = "{\"uid\":\"" + UserUtils.getUid(context) + "\",\"usertoken\":\"" + UserUtils.getToken(context) + "\",\"appid\":\"" + AppConfig.getAppId() + "\"}";
    }

    /**
     * Elements that isEmptyObject rejects are skipped. A kept object without "url" adds "",
     * because optString falls back to an empty string. For example, [{"url":"a"},{"url":"b"}]
     * gives ["a","b"].
     */
    private List<String> parseLinks(JSONArray array) {
        List<String> slateLinkList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (isEmptyObject(object))
                continue;
            slateLinkList.add(object.optString("url"));
        }
        return slateLinkList;
    }

    /**
     * When isEmptyObject rejects the input, the IndexProperty is returned with no setter called.
     * Otherwise missing keys fall back to level 0, type 1, havecard 1, scrollHidden 0 and hasvideo
     * 0.
     */
    private IndexProperty parseProperty(JSONObject property) {
        IndexProperty newProperty = new IndexProperty();
        if (!isEmptyObject(property)) {
            newProperty.setLevel(property.optInt("level", 0));
            newProperty.setType(property.optInt("type", 1));
            newProperty.setHavecard(property.optInt("havecard", 1));
            newProperty.setScrollHidden(property.optInt("scrollHidden", 0));
            newProperty.setHasvideo(property.optInt("hasvideo", 0));
        }
        return newProperty;
    }

    @Override
    protected void parseResponse(JSONObject json) {
        if (json == null)
            return;
        JSONArray recommend = json.optJSONArray("recommend");
        JSONArray list = json.optJSONArray("list");
        JSONObject greenData = json.optJSONObject("green_data");
        JSONObject pdfData = json.optJSONObject("pdf");
        // A section that fails its emptiness check is never passed to its parser, so that part of
        // greenListEntry keeps whatever it held before.
        if (!isEmptyArray(recommend)) {
            parseRecommendList(recommend);
        }
        if (!isEmptyArray(list)) {
            parseArticleList(list);
        }
        if (!isEmptyObject(greenData)) {
            parseGreenData(greenData);
        }
        if (!isEmptyObject(pdfData)) {
            // parsePdfData is the only parser here declared to throw JSONException. It is caught
            // at this point, so the sections parsed before it are kept.
            try {
                parsePdfData(pdfData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each element must be a JSON object: optJSONObject yields null for anything else, and the
     * first optInt call below would then throw.
     */
    protected void parseArticleList(JSONArray array) {
        final int length = array.length();
        List<ArticleItem> list = new ArrayList<ArticleItem>();
        for (int i = 0; i < length; i++) {
            JSONObject object = array.optJSONObject(i);
            ArticleItem item = new ArticleItem();
            // A missing id becomes -1, and that same id is later passed to parseArticleAudio.
            item.setArticleId(object.optInt("id", -1));
            item.setTitle(object.optString("title", ""));
            item.setWeburl(object.optString("weburl", ""));
            item.setCatName(object.optString("cat_name", ""));
            item.setCatPic(object.optString("cat_pic", ""));
            // "pic" feeds the preview URL here and, when non-empty, also a one-element page list
            // further down.
            item.setPreviewUrl(object.optString("pic"));
            item.setCat_id(object.optString("cat_id"));
            item.setReadtime(object.optInt("readtime", 0));
            item.setStrlen(object.optInt("strlen", 0));
            item.setCat_pic(object.optString("cat_pic", ""));
            item.setDesc(object.optString("desc", ""));
            String thumb = object.optString("thumb", "");
            // A non-empty "thumb" becomes a one-element thumbnail list; an empty or missing one
            // leaves the item's thumb list untouched.
            if (!TextUtils.isEmpty(thumb)) {
                List<Picture> thumbs = new ArrayList<Picture>();
                Picture p = new Picture();
                p.setUrl(thumb);
                thumbs.add(p);
                item.setThumbList(thumbs);
            }
            String pic = object.optString("pic", "");
            if (!TextUtils.isEmpty(pic)) {
                List<PhonePageList> pageUrlList = new ArrayList<PhonePageList>();
                PhonePageList page = new PhonePageList();
                page.setUrl(pic);
                pageUrlList.add(page);
                item.setPageUrlList(pageUrlList);
            }
            item.setProperty(parseProperty(object.optJSONObject("property")));
            JSONArray links = object.optJSONArray("links");
            // 解析跳转链接
            if (!isEmptyArray(links)) {
                item.setSlateLinkList(parseLinks(links));
                // The first link also becomes the item's single slate link; for example, links
                // [{"url":"a"},{"url":"b"}] give slateLink "a".
                if (ValueParser.hasItems(item.getSlateLinkList()))
                    item.setSlateLink(item.getSlateLinkList().get(0));
            }
            // 解析专栏文章
            JSONArray articleList = object.optJSONArray("article_list");
            // Any "article_list" that is present, even an empty one, sets a sub-article list. Each
            // entry goes through parseArticle, which needs a non-null object.
            if (articleList != null) {
                final int length2 = articleList.length();
                List<ArticleItem> attachList = new ArrayList<ArticleItem>();
                for (int i2 = 0; i2 < length2; i2++) {
                    ArticleItem articleItem = parseArticle(articleList
                            .optJSONObject(i2));
                    attachList.add(articleItem);
                }
                item.setSubArticleList(attachList);
            }
            item.parseArticleAudio(object, item.getArticleId());
            list.add(item);
        }
        // The new rows are swapped in only after every row has been built, so an exception in the
        // loop leaves the previous articles intact.
        greenListEntry.articleList.clear();
        greenListEntry.articleList.addAll(list);
    }

    /**
     * A missing "link" or "pic_link" becomes "". The whole GreenData object is replaced rather
     * than merged with the previous one.
     */
    protected void parseGreenData(JSONObject object) {
        if (object != null) {
            GreenListEntry.GreenData greenData = new GreenListEntry.GreenData();
            String link = object.optString("link", "");
            String pic_link = object.optString("pic_link", "");
            greenData.setLink(link);
            greenData.setPic_link(pic_link);
            greenListEntry.greenData = greenData;
        }
    }

    /**
     * Each entry of "article_list" is cast to JSONObject, so every element there must be an
     * object.
     */
    protected void parsePdfData(JSONObject object) throws JSONException {
        if (object != null) {
            GreenListEntry.PDFData pDFData = new GreenListEntry.PDFData();
            String cat_id = object.optString("cat_id", "");
            String cat_name = object.optString("cat_name", "");
            String cat_pic = object.optString("cat_pic", "");
            pDFData.setCat_id(cat_id);
            pDFData.setCat_name(cat_name);
            pDFData.setCat_pic(cat_pic);
            //PDFItem
            JSONArray arr = object.optJSONArray("article_list");
            // An absent or empty "article_list" leaves the PDF data without any item list.
            // Otherwise the list is attached first and then filled in place.
            if (arr != null && arr.length() > 0) {
                List<GreenListEntry.PDFItem> article_list = new ArrayList<>();
                pDFData.setArticle_list(article_list);
                GreenListEntry.PDFItem pdfItem = null;
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject _object = (JSONObject) arr.get(i);
                    // Each PDF item reads its link from "pdf_link", unlike GreenData, which reads
                    // "link"; missing keys become "".
                    String link = _object.optString("pdf_link");
                    String pic_link = _object.optString("pic_link");
                    String title = _object.optString("title");
                    pdfItem = new GreenListEntry.PDFItem();
                    pdfItem.setLink(link);
                    pdfItem.setPic_link(pic_link);
                    pdfItem.setTitle(title);
                    article_list.add(pdfItem);
                }
            }
            greenListEntry.pDFData = pDFData;
        }
    }

    /**
     * Builds rows the same way as parseArticleList and also sets the "green_video_url" banner
     * video, but reads no nested sub-articles.
     */
    protected void parseRecommendList(JSONArray array) {
        final int length = array.length();
        List<ArticleItem> list = new ArrayList<ArticleItem>();
        for (int i = 0; i < length; i++) {
            JSONObject object = array.optJSONObject(i);
            ArticleItem item = new ArticleItem();
            item.setArticleId(object.optInt("id", -1));
            item.setTitle(object.optString("title", ""));
            item.setWeburl(object.optString("weburl", ""));
            item.setPreviewUrl(object.optString("pic"));
            item.setCat_id(object.optString("cat_id"));
            item.setReadtime(object.optInt("readtime", 0));
            item.setStrlen(object.optInt("strlen", 0));

            item.setCat_id(object.optString("cat_id", ""));
            item.setCat_pic(object.optString("cat_pic", ""));
            item.setCatName(object.optString("cat_name", ""));

            item.setProperty(parseProperty(object.optJSONObject("property")));
            item.setBannerVideoUrl(object.optString("green_video_url", ""));
            JSONArray links = object.optJSONArray("links");
            // 解析跳转链接
            if (!isEmptyArray(links)) {
                item.setSlateLinkList(parseLinks(links));
                if (ValueParser.hasItems(item.getSlateLinkList()))
                    item.setSlateLink(item.getSlateLinkList().get(0));
            }
            item.setDesc(object.optString("desc", ""));

            String thumb = object.optString("thumb", "");
            if (!TextUtils.isEmpty(thumb)) {
                List<Picture> thumbs = new ArrayList<Picture>();
                Picture p = new Picture();
                p.setUrl(thumb);
                thumbs.add(p);
                item.setThumbList(thumbs);
            }

            String pic = object.optString("pic", "");
            if (!TextUtils.isEmpty(pic)) {
                List<PhonePageList> pageUrlList = new ArrayList<PhonePageList>();
                PhonePageList page = new PhonePageList();
                page.setUrl(pic);
                pageUrlList.add(page);
                item.setPageUrlList(pageUrlList);
            }
            item.parseArticleAudio(object, item.getArticleId());
            list.add(item);
        }
        // The recommend list is replaced as a whole after the loop, so a row that throws keeps the
        // old recommend list.
        greenListEntry.recommendList.clear();
        greenListEntry.recommendList.addAll(list);
    }

    /**
     * Builds one nested article. Unlike the two list parsers, it reads "style" and skips
     * "cat_name", and it never builds sub-articles of its own. The object must be non-null, since
     * the first call dereferences it.
     */
    public ArticleItem parseArticle(JSONObject object) {
        ArticleItem item = new ArticleItem();
        item.setArticleId(object.optInt("id", -1));
        item.setTitle(object.optString("title", ""));
        item.setWeburl(object.optString("weburl", ""));
        item.setPreviewUrl(object.optString("pic"));
        item.setCat_id(object.optString("cat_id"));
        item.setReadtime(object.optInt("readtime", 0));
        item.setStrlen(object.optInt("strlen", 0));

        item.setCat_id(object.optString("cat_id", ""));
        item.setCat_pic(object.optString("cat_pic", ""));
        item.setStyle(object.optInt("style", 0));
        item.setProperty(parseProperty(object.optJSONObject("property")));

        item.setDesc(object.optString("desc", ""));
        String thumb = object.optString("thumb", "");
        if (!TextUtils.isEmpty(thumb)) {
            List<Picture> thumbs = new ArrayList<Picture>();
            Picture p = new Picture();
            p.setUrl(thumb);
            thumbs.add(p);
            item.setThumbList(thumbs);
        }
        String pic = object.optString("pic", "");
        if (!TextUtils.isEmpty(pic)) {
            List<PhonePageList> pageUrlList = new ArrayList<PhonePageList>();
            PhonePageList page = new PhonePageList();
            page.setUrl(pic);
            pageUrlList.add(page);
            item.setPageUrlList(pageUrlList);
        }
        JSONArray links = object.optJSONArray("links");
        // 解析跳转链接
        if (!isEmptyArray(links)) {
            item.setSlateLinkList(parseLinks(links));
            if (ValueParser.hasItems(item.getSlateLinkList()))
                item.setSlateLink(item.getSlateLinkList().get(0));
        }
        item.parseArticleAudio(object, item.getArticleId());
        return item;
    }

    @Override
    protected void parseText(String text) {

    }

    /**
     * Returns the shared entry, which keeps sections from earlier responses wherever a later reply
     * lacked them.
     */
    public Entry getEntry() {
        return greenListEntry;
    }


    public TagArticleList getTagArticleList() {
        return tagArticleList;
    }

    @Override
    protected String getExtraBody() {
        return null;
    }

    @Override
    protected String getBody() {
        return body;
    }

    @Override
    protected String getUrl() {
        // The URL is built on each call from mContext, uid and token, unlike the other APIs,
        // which store it once.
        return ApiUrls.getGreenListUrl(mContext, uid, token);
    }

}
