/*
 * Carries one list entry of any kind through the app. It has plain fields plus nested types for
 * pictures, pages, display properties, position, share pictures, authors and audio. The lists,
 * property and position start non-null so they can be used at once. The audio, author, share and
 * advert fields stay null until set. parseArticleAudio fills the audio fields from JSON, the zh
 * getters fall back to the single audio, and copy makes a deep copy through Java serialization.
 */
package cn.com.obrafen.model;

import android.text.TextUtils;

import cn.com.drararel.model.Entry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One article, advert or bar of a list, as the request classes read it from the server.
 */
public class ArticleItem extends Entry {
    /**
     * Uses the JSON name "articleid". With Expose it is one of four fields, along with title, link
     * and inputtime, that a Gson limited to exposed fields reads and writes.
     */
    @Expose @SerializedName("articleid")
    private int articleId;
    private int advId;
    @Expose
    private String title;
    private String subtitle;
    private String desc;
    private String html;
    private String author;
    private String outline;
    private String weburl;
    /**
     * Uses the JSON name "link". AdvItem fills it from a source's link.
     */
    @Expose @SerializedName("link")
    private String slateLink;
    /**
     * Starts empty, but setSlateLinkList stores whatever list it is given, including an advert
     * source's own list or null.
     */
    private List<String> slateLinkList = new ArrayList<String>();
    private String productLink;
    private String offset;
    private String tagName;
    private String apiTag;
    private String fromtagname;
    private String sourceFromTag;
    private int appid;
    private String groupname;
    private String groupdisplayname;
    private int groupdisplaycolor;
    private String createuser;
    private String modifyuser;
    private String cat_id;
    private String cat_pic;
    private String catName;
    private String subcat;
    private String colIcon;
    private String top_pic;
    private String keywords;
    private String keywordTag;
    private String previewUrl;
    private String bannerVideoUrl;
    private String videoLink;
    private String jsonObject;
    @Expose
    private long inputtime;
    private String inputtimeStr;
    private long updateTime;
    private int readtime;
    private String readtimeStr;
    private String sort;
    private int level;
    private int prefix;
    private int strlen;
    private int style;
    private int width;
    private int height;
    private int freePage;
    /**
     * Holds an int, not a flag. It stays 0 unless set, and AdvItem sets it to the advert's show
     * type, or 1 when that is absent.
     */
    private int adv;
    private boolean showTitleBar;
    private boolean hasAudio;
    /**
     * Starts at -1 rather than 0, so an unset value can be told apart from a real 0.
     */
    private int downloadPercent = -1;
    private String pid;
    private int normalPrice;
    private int vipPrice;
    private int purchased;
    private String saleinfo;
    private String vippackageinfo;
    private String lableName;
    private String moreTag;
    private String moreTagName;
    private String rgb;
    /**
     * Starts non-null, but setProperty and freshProperty accept null. VideoCoursePresenter and
     * VideoCourseAdapter check for null before reading it.
     */
    private IndexProperty property = new IndexProperty();
    private Position position = new Position();
    private ShotSharePic shotSharePics;
    private ZhuanlanAuthor zhuanlanAuthor;
    private AdvList.AdvSource advSource;
    private List<AdvList.PlatformItem> platformMonitoring;
    /**
     * Starts empty. AdvItem appends its picture here, and VideoCourseAdapter needs at least one
     * entry before it gives the item to the player.
     */
    private List<Picture> picList = new ArrayList<Picture>();
    private List<Picture> thumbList = new ArrayList<Picture>();
    private List<PhonePageList> pageUrlList = new ArrayList<PhonePageList>();
    private List<ArticleItem> subArticleList = new ArrayList<ArticleItem>();
    /**
     * Null until parseArticleAudio or a setter runs. After parseArticleAudio all three are
     * non-null, and articleAudio is the same object as zh_hk.
     */
    private ArticleAudio articleAudio;
    private ArticleAudio zh_hk;
    private ArticleAudio zh_cn;
    /**
     * parseArticleAudio clears and refills this list in place. Only setAudioList replaces the list
     * object.
     */
    private List<Audio> audioList = new ArrayList<Audio>();

    public int getArticleId() {
        return articleId;
    }

    public int getAdvId() {
        return advId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDesc() {
        return desc;
    }

    public String getHtml() {
        return html;
    }

    public String getAuthor() {
        return author;
    }

    public String getOutline() {
        return outline;
    }

    public String getWeburl() {
        return weburl;
    }

    public String getSlateLink() {
        return slateLink;
    }

    public List<String> getSlateLinkList() {
        return slateLinkList;
    }

    public String getProductLink() {
        return productLink;
    }

    public String getOffset() {
        return offset;
    }

    public String getTagName() {
        return tagName;
    }

    public String getApiTag() {
        return apiTag;
    }

    public String getFromtagname() {
        return fromtagname;
    }

    public String getSourceFromTag() {
        return sourceFromTag;
    }

    public int getAppid() {
        return appid;
    }

    public String getGroupname() {
        return groupname;
    }

    public String getGroupdisplayname() {
        return groupdisplayname;
    }

    public int getGroupdisplaycolor() {
        return groupdisplaycolor;
    }

    public String getCreateuser() {
        return createuser;
    }

    public String getModifyuser() {
        return modifyuser;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_pic() {
        return cat_pic;
    }

    public String getCatName() {
        return catName;
    }

    public String getSubcat() {
        return subcat;
    }

    public String getColIcon() {
        return colIcon;
    }

    public String getTop_pic() {
        return top_pic;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getKeywordTag() {
        return keywordTag;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getBannerVideoUrl() {
        return bannerVideoUrl;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getJsonObject() {
        return jsonObject;
    }

    public long getInputtime() {
        return inputtime;
    }

    public String getInputtimeStr() {
        return inputtimeStr;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getReadtime() {
        return readtime;
    }

    public String getReadtimeStr() {
        return readtimeStr;
    }

    public String getSort() {
        return sort;
    }

    public int getLevel() {
        return level;
    }

    public int getPrefix() {
        return prefix;
    }

    public int getStrlen() {
        return strlen;
    }

    public int getStyle() {
        return style;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFreePage() {
        return freePage;
    }

    /**
     * Returns the int adv value: 0 unless set, and the advert's show type on items converted from
     * adverts.
     */
    public int isAdv() {
        return adv;
    }

    public boolean isShowTitleBar() {
        return showTitleBar;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    /**
     * -1 until setDownloadPercent is called.
     */
    public int getDownloadPercent() {
        return downloadPercent;
    }

    public String getPid() {
        return pid;
    }

    public int getNormalPrice() {
        return normalPrice;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public int getPurchased() {
        return purchased;
    }

    public String getSaleinfo() {
        return saleinfo;
    }

    public String getVippackageinfo() {
        return vippackageinfo;
    }

    public String getLableName() {
        return lableName;
    }

    public String getMoreTag() {
        return moreTag;
    }

    public String getMoreTagName() {
        return moreTagName;
    }

    public String getRgb() {
        return rgb;
    }

    /**
     * May be null after setProperty(null) or freshProperty(null).
     */
    public IndexProperty getProperty() {
        return property;
    }

    public Position getPosition() {
        return position;
    }

    public ShotSharePic getShotSharePics() {
        return shotSharePics;
    }

    public ZhuanlanAuthor getZhuanlanAuthor() {
        return zhuanlanAuthor;
    }

    public AdvList.AdvSource getAdvSource() {
        return advSource;
    }

    /**
     * The same list object the advert held, so it is null unless the item was built from an advert
     * that had monitoring platforms.
     */
    public List<AdvList.PlatformItem> getPlatformMonitoring() {
        return platformMonitoring;
    }

    public List<Picture> getPicList() {
        return picList;
    }

    public List<Picture> getThumbList() {
        return thumbList;
    }

    public List<PhonePageList> getPageUrlList() {
        return pageUrlList;
    }

    public List<ArticleItem> getSubArticleList() {
        return subArticleList;
    }

    /**
     * Null before parseArticleAudio unless setArticleAudio was called.
     */
    public ArticleAudio getArticleAudio() {
        return articleAudio;
    }

    public List<Audio> getAudioList() {
        return audioList;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setAdvId(int advId) {
        this.advId = advId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public void setSlateLink(String slateLink) {
        this.slateLink = slateLink;
    }

    /**
     * Stores the given list itself. When AdvItem passes a source's links, the item and the source
     * share one list.
     */
    public void setSlateLinkList(List<String> slateLinkList) {
        this.slateLinkList = slateLinkList;
    }

    public void setProductLink(String productLink) {
        this.productLink = productLink;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setApiTag(String apiTag) {
        this.apiTag = apiTag;
    }

    public void setFromtagname(String fromtagname) {
        this.fromtagname = fromtagname;
    }

    public void setSourceFromTag(String sourceFromTag) {
        this.sourceFromTag = sourceFromTag;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public void setGroupdisplayname(String groupdisplayname) {
        this.groupdisplayname = groupdisplayname;
    }

    public void setGroupdisplaycolor(int groupdisplaycolor) {
        this.groupdisplaycolor = groupdisplaycolor;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public void setModifyuser(String modifyuser) {
        this.modifyuser = modifyuser;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_pic(String cat_pic) {
        this.cat_pic = cat_pic;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setSubcat(String subcat) {
        this.subcat = subcat;
    }

    public void setColIcon(String colIcon) {
        this.colIcon = colIcon;
    }

    public void setTop_pic(String top_pic) {
        this.top_pic = top_pic;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setKeywordTag(String keywordTag) {
        this.keywordTag = keywordTag;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setBannerVideoUrl(String bannerVideoUrl) {
        this.bannerVideoUrl = bannerVideoUrl;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public void setJsonObject(String jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setInputtime(long inputtime) {
        this.inputtime = inputtime;
    }

    public void setInputtimeStr(String inputtimeStr) {
        this.inputtimeStr = inputtimeStr;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setReadtime(int readtime) {
        this.readtime = readtime;
    }

    public void setReadtimeStr(String readtimeStr) {
        this.readtimeStr = readtimeStr;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPrefix(int prefix) {
        this.prefix = prefix;
    }

    public void setStrlen(int strlen) {
        this.strlen = strlen;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFreePage(int freePage) {
        this.freePage = freePage;
    }

    public void setAdv(int adv) {
        this.adv = adv;
    }

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public void setDownloadPercent(int downloadPercent) {
        this.downloadPercent = downloadPercent;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setNormalPrice(int normalPrice) {
        this.normalPrice = normalPrice;
    }

    public void setVipPrice(int vipPrice) {
        this.vipPrice = vipPrice;
    }

    public void setPurchased(int purchased) {
        this.purchased = purchased;
    }

    public void setSaleinfo(String saleinfo) {
        this.saleinfo = saleinfo;
    }

    public void setVippackageinfo(String vippackageinfo) {
        this.vippackageinfo = vippackageinfo;
    }

    public void setLableName(String lableName) {
        this.lableName = lableName;
    }

    public void setMoreTag(String moreTag) {
        this.moreTag = moreTag;
    }

    public void setMoreTagName(String moreTagName) {
        this.moreTagName = moreTagName;
    }

    public void setRgb(String rgb) {
        this.rgb = rgb;
    }

    /**
     * Does the same as freshProperty: it replaces the property object, with no copying or merging.
     */
    public void setProperty(IndexProperty property) {
        this.property = property;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public void setShotSharePics(ShotSharePic shotSharePics) {
        this.shotSharePics = shotSharePics;
    }

    public void setZhuanlanAuthor(ZhuanlanAuthor zhuanlanAuthor) {
        this.zhuanlanAuthor = zhuanlanAuthor;
    }

    public void setAdvSource(AdvList.AdvSource advSource) {
        this.advSource = advSource;
    }

    public void setPlatformMonitoring(List<AdvList.PlatformItem> platformMonitoring) {
        this.platformMonitoring = platformMonitoring;
    }

    public void setPicList(List<Picture> picList) {
        this.picList = picList;
    }

    public void setThumbList(List<Picture> thumbList) {
        this.thumbList = thumbList;
    }

    public void setPageUrlList(List<PhonePageList> pageUrlList) {
        this.pageUrlList = pageUrlList;
    }

    public void setSubArticleList(List<ArticleItem> subArticleList) {
        this.subArticleList = subArticleList;
    }

    /**
     * Leaves zh_hk and zh_cn unchanged, and the zh getters prefer those when they are set.
     */
    public void setArticleAudio(ArticleAudio articleAudio) {
        this.articleAudio = articleAudio;
    }

    /**
     * Replaces only zh_hk. After parseArticleAudio, articleAudio still points to the earlier
     * Cantonese object.
     */
    public void setZh_hk(ArticleAudio zh_hk) {
        this.zh_hk = zh_hk;
    }

    public void setZh_cn(ArticleAudio zh_cn) {
        this.zh_cn = zh_cn;
    }

    public void setAudioList(List<Audio> audioList) {
        this.audioList = audioList;
    }

    /**
     * Reads the "audio" object of an article: its "zh_hk" (Cantonese) and "zh_cn" (Mandarin)
     * objects, each with name, url, unvipurl, length, unviplength and coverimage. Both variants are
     * always set (empty when absent); the Cantonese one is the current audio. An "audiolist" array
     * of {url, duration, size, id, count} fills the audio list.
     */
    public void parseArticleAudio(JSONObject object, int articleId) {
        // optJSONObject returns null when "audio" is missing or not an object. An empty object
        // stands in so both variants are still built.
        JSONObject audio = object.optJSONObject("audio");
        if (audio == null) {
            audio = new JSONObject();
        }
        // ArticleAudio.parse turns a missing variant into one whose fields are empty strings, so
        // zh_hk and zh_cn are never null after this point.
        zh_hk = ArticleAudio.parse(audio.optJSONObject("zh_hk"));
        zh_cn = ArticleAudio.parse(audio.optJSONObject("zh_cn"));
        articleAudio = zh_hk;
        // Example: a zh_hk with an empty url and unvipurl, plus a zh_cn with a url, gives hasAudio
        // true.
        hasAudio = zh_hk.hasUrl() || zh_cn.hasUrl();
        // Without an "audiolist" array the existing audioList is left as it was. hasAudio is still
        // recomputed from the two variants alone, even if that list has entries.
        JSONArray array = object.optJSONArray("audiolist");
        if (array != null) {
            audioList.clear();
            for (int i = 0; i < array.length(); i++) {
                // Entries that are not objects are skipped.
                JSONObject o = array.optJSONObject(i);
                if (o != null) {
                    // Example: {"url":"u","duration":30} read for article 7 gives an Audio with
                    // size 0, id 7 and count 0. An id given in the entry takes precedence over the
                    // article's.
                    audioList.add(new Audio(o.optString("url"), o.optInt("duration"), o.optInt("size"),
                            o.optInt("id", articleId), o.optInt("count")));
                }
            }
            // An audiolist with at least one object entry marks the article as having audio even
            // when neither variant has a url. An empty array clears the list and adds nothing.
            hasAudio = hasAudio || !audioList.isEmpty();
        }
    }

    /**
     * A copy that shares nothing with this item, so its lists can be changed on their own.
     */
    public ArticleItem copy() {
        // Writes the whole object graph and reads it back, so every object reachable from this
        // item must be serializable. If not, the IOException, like a ClassNotFoundException, is
        // rethrown as an IllegalStateException.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            // Closed before reading, so the object stream's buffered bytes reach the byte array.
            out.close();
            return (ArticleItem) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The Cantonese audio; an article that carries a single audio (no language variants) gives that one.
     */
    public ArticleAudio getZh_hk() {
        // Before parseArticleAudio or any audio setter, both fields are null, and so is the
        // result.
        return zh_hk != null ? zh_hk : articleAudio;
    }

    /**
     * The Mandarin audio; an article that carries a single audio (no language variants) gives that one.
     */
    public ArticleAudio getZh_cn() {
        return zh_cn != null ? zh_cn : articleAudio;
    }

    /**
     * Same effect as setProperty.
     */
    public void freshProperty(IndexProperty property) {
        this.property = property;
    }

    /**
     * Same effect as setCat_pic.
     */
    public void setCatPic(String cat_pic) {
        this.cat_pic = cat_pic;
    }

    /**
     * One picture entry with optional audio and video links. AdvList.AdvSource extends this class,
     * so an advert source is also a picture.
     */
    public static class Picture extends Entry {
        private String url;
        private String audioUrl;
        private String bigimgurl;
        private String title;
        private String desc;
        private String videolink;
        private String videoTime;
        private String prevideolink;
        private String prevideotime;

        public String getUrl() {
            return url;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getBigimgurl() {
            return bigimgurl;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getVideolink() {
            return videolink;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public String getPrevideolink() {
            return prevideolink;
        }

        public String getPrevideotime() {
            return prevideotime;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setBigimgurl(String bigimgurl) {
            this.bigimgurl = bigimgurl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setVideolink(String videolink) {
            this.videolink = videolink;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }

        public void setPrevideolink(String prevideolink) {
            this.prevideolink = prevideolink;
        }

        public void setPrevideotime(String prevideotime) {
            this.prevideotime = prevideotime;
        }
    }

    public static class PhonePageList extends Entry {
        private String url;
        private String title;
        private String desc;
        private String uri;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getUri() {
            return uri;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
    }

    /**
     * Display numbers of an item. VideoCoursePresenter treats type 22 as a serial course, and
     * VideoCourseAdapter passes level to the player.
     */
    public static class IndexProperty extends Entry {
        private int level;
        private int type;
        private int havecard;
        private int scrollHidden;
        private int hasvideo;

        public int getLevel() {
            return level;
        }

        public int getType() {
            return type;
        }

        public int getHavecard() {
            return havecard;
        }

        public int getScrollHidden() {
            return scrollHidden;
        }

        public int getHasvideo() {
            return hasvideo;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setHavecard(int havecard) {
            this.havecard = havecard;
        }

        public void setScrollHidden(int scrollHidden) {
            this.scrollHidden = scrollHidden;
        }

        public void setHasvideo(int hasvideo) {
            this.hasvideo = hasvideo;
        }
    }

    /**
     * An id and style pair. The no-argument constructor leaves both at 0, and the other
     * constructor sets only the style.
     */
    public static class Position extends Entry {
        private int id;
        private int style;

        public int getId() {
            return id;
        }

        public int getStyle() {
            return style;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public Position() {
        }

        public Position(int style) {
            this.style = style;
        }
    }

    /**
     * Public fields with no accessors. The item holds null here until setShotSharePics is called.
     */
    public static class ShotSharePic extends Entry {
        public String url;
        public String desc;
        public String title;
    }

    /**
     * A name, description and picture. The item holds null here until setZhuanlanAuthor is called.
     */
    public static class ZhuanlanAuthor extends Entry {
        private String name;
        private String desc;
        private String picture;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getPicture() {
            return picture;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }

    /**
     * One audio variant. It is built by parse within this file, or through its setters.
     */
    public static class ArticleAudio extends Entry {
        private String name;
        private String url;
        private String unvipurl;
        private String length;
        private String unviplength;
        private String coverimage;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getUnvipurl() {
            return unvipurl;
        }

        public String getLength() {
            return length;
        }

        public String getUnviplength() {
            return unviplength;
        }

        public String getCoverimage() {
            return coverimage;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUnvipurl(String unvipurl) {
            this.unvipurl = unvipurl;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public void setUnviplength(String unviplength) {
            this.unviplength = unviplength;
        }

        public void setCoverimage(String coverimage) {
            this.coverimage = coverimage;
        }

        /**
         * A null object is treated as an empty one, so the result is never null, and absent keys
         * give empty strings rather than null.
         */
        static ArticleAudio parse(JSONObject object) {
            if (object == null) {
                object = new JSONObject();
            }
            ArticleAudio audio = new ArticleAudio();
            audio.name = object.optString("name");
            audio.url = object.optString("url");
            audio.unvipurl = object.optString("unvipurl");
            audio.length = object.optString("length");
            audio.unviplength = object.optString("unviplength");
            audio.coverimage = object.optString("coverimage");
            return audio;
        }

        /**
         * True when either the full url or the unvip url is non-empty. TextUtils.isEmpty treats
         * null and "" the same way.
         */
        boolean hasUrl() {
            return !TextUtils.isEmpty(url) || !TextUtils.isEmpty(unvipurl);
        }
    }

    /**
     * One entry of the audio list. Its only constructor takes all five values, in the same order
     * parseArticleAudio reads them.
     */
    public static class Audio extends Entry {
        private String url;
        private int duration;
        private int size;
        private int id;
        private int count;

        public String getUrl() {
            return url;
        }

        public int getDuration() {
            return duration;
        }

        public int getSize() {
            return size;
        }

        public int getId() {
            return id;
        }

        public int getCount() {
            return count;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public Audio(String url, int duration, int size, int id, int count) {
            this.url = url;
            this.duration = duration;
            this.size = size;
            this.id = id;
            this.count = count;
        }
    }
}
