/*
 * Holds the server's adverts as lists keyed by type, along with the nested types an advert is
 * built from: AdvItem, with its sources, tracker, position and monitoring platforms. AdvItem
 * converts itself into ArticleItem rows, either one row for its first source or one row per
 * source. Each row copies the advert's id, name, tag and monitoring list, then the source's title,
 * text, links, size and picture, so adverts can sit in the same lists as articles.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The advert list, grouped by advert type (the advType of each advert).
 */
public class AdvList extends Entry {
    /**
     * Each of these constants has its own value, from 1 to 36, and none repeats.
     */
    public static final int IN_CAT = 1;
    public static final int BETWEEN_ARTICLE = 2;
    public static final int IN_CAT_LIST_ADV = 3;
    public static final int VIDEO_START_ADV = 4;
    public static final int VIDEO_PAUSE_ADV = 5;
    public static final int GREEN_BANNER_ADV = 6;
    public static final int GREEN_BANNER_TOP = 7;
    public static final int GREEN_BANNER_BOTTOM = 8;
    public static final int GREEN_TOP_BANNER_ADV = 9;
    public static final int GREEN_COLOMN_PDF_ADV = 10;
    public static final int CITYLAB_TOP_BANNER_ADV = 11;
    public static final int MARKETS_BASIC_TOP_BANNER_ADV = 12;
    public static final int MARKETS_BASIC_TOP_LEFT_BANNER_ADV = 13;
    public static final int MARKETS_BASIC_TOP_RIGHT_BANNER_ADV = 14;
    public static final int MARKETS_BASIC_MIDDLE_BANNER_ADV = 15;
    public static final int MARKETS_BASIC_HOT_HK_BANNER_ADV = 16;
    public static final int MARKETS_BASIC_HOT_USA_BANNER_ADV = 17;
    public static final int MARKETS_CAIFU_TOP_BANNER_ADV = 18;
    public static final int MARKETS_DUBAO_TOP_BANNER_ADV = 19;
    public static final int MARKETS_HONGGUAN_TOP_BANNER_ADV = 20;
    public static final int MARKETS_JIGOU_TOP_BANNER_ADV = 21;
    public static final int MARKETS_TOUZI_TOP_BANNER_ADV = 22;
    public static final int STOCK_DETAIL_TOP_BANNER_ADV = 23;
    public static final int STOCK_DETAIL_MIDDLE_BANNER_ADV = 24;
    public static final int SINGLE_STOCK_DETAIL_TOP_BANNER_ADV = 25;
    public static final int SINGLE_DETAIL_MIDDLE_BANNER_ADV = 26;
    public static final int STOCK_LISTL_TOP_BANNER_ADV = 27;
    public static final int MYVIP_ADV = 28;
    public static final int EPUB_FLOATING_ADV = 29;
    public static final int EPUB_CHANGING_ADV = 30;
    public static final int SHANG_HEAD = 31;
    public static final int SHANG_UNDERHEAD = 32;
    public static final int RECOMMEND_GREEN_ADV = 33;
    public static final int RECOMMEND_CITYLAB_ADV = 34;
    public static final int LIVE_TITLE = 35;
    public static final int ZHANNEI_ADV = 36;

    /**
     * Created empty and never replaced here, so getAdvMap always returns a map. A type with no
     * adverts has no key, and get returns null for it.
     */
    private Map<Integer, List<AdvItem>> advMap = new HashMap<Integer, List<AdvItem>>();

    /**
     * The adverts by advType, each list in arrival order.
     */
    public Map<Integer, List<AdvItem>> getAdvMap() {
        return advMap;
    }

    /**
     * One advert as the server sends it. Its lists, tracker and position start non-null. Only
     * platformMonitoring stays null until it is set.
     */
    public static class AdvItem extends Entry {
        private String startTime;
        private String endTime;
        private int advId;
        private int appId;
        private int autoClose;
        private int deviceType;
        private int advType;
        private String tagname;
        private String posId;
        private String sort;
        private int section;
        private String name;
        private String targetTag;
        private String articleId;
        private String page;
        private String effects;
        /**
         * Integer rather than int, so an absent value stays null. toArticleItem then falls back to
         * 1.
         */
        private Integer showType;
        private int isShowJump;
        private String adhub_appId;
        private String adhub_spaceId;
        private int adhub_position;
        /**
         * Both start empty, so the convert methods can loop over sourceList without a null check.
         */
        private List<AdvSource> sourceList = new ArrayList<AdvSource>();
        private List<AdvSource> sourceListV = new ArrayList<AdvSource>();
        /**
         * Created up front, and AdvItem has no setter for either, so a tracker and a position
         * exist even when nothing was filled in.
         */
        private Tracker tracker = new Tracker();
        private PosInfo posInfo = new PosInfo();
        /**
         * May be null. It is handed to every converted item as the same list object, not a copy.
         */
        private List<PlatformItem> platformMonitoring;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getAdvId() {
            return advId;
        }

        public int getAppId() {
            return appId;
        }

        public int getAutoClose() {
            return autoClose;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public int getAdvType() {
            return advType;
        }

        public String getTagname() {
            return tagname;
        }

        public String getPosId() {
            return posId;
        }

        public String getSort() {
            return sort;
        }

        public int getSection() {
            return section;
        }

        public String getName() {
            return name;
        }

        public String getTargetTag() {
            return targetTag;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getPage() {
            return page;
        }

        public String getEffects() {
            return effects;
        }

        /**
         * May be null, so unboxing it into an int without a check throws.
         */
        public Integer getShowType() {
            return showType;
        }

        public int getIsShowJump() {
            return isShowJump;
        }

        public String getAdhub_appId() {
            return adhub_appId;
        }

        public String getAdhub_spaceId() {
            return adhub_spaceId;
        }

        public int getAdhub_position() {
            return adhub_position;
        }

        /**
         * The live list: adding to it changes what both convert methods produce.
         */
        public List<AdvSource> getSourceList() {
            return sourceList;
        }

        public List<AdvSource> getSourceListV() {
            return sourceListV;
        }

        public Tracker getTracker() {
            return tracker;
        }

        public PosInfo getPosInfo() {
            return posInfo;
        }

        /**
         * Null unless setPlatformMonitoring has been called.
         */
        public List<PlatformItem> getPlatformMonitoring() {
            return platformMonitoring;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setAdvId(int advId) {
            this.advId = advId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setAutoClose(int autoClose) {
            this.autoClose = autoClose;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public void setAdvType(int advType) {
            this.advType = advType;
        }

        public void setTagname(String tagname) {
            this.tagname = tagname;
        }

        public void setPosId(String posId) {
            this.posId = posId;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setSection(int section) {
            this.section = section;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTargetTag(String targetTag) {
            this.targetTag = targetTag;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setEffects(String effects) {
            this.effects = effects;
        }

        public void setShowType(Integer showType) {
            this.showType = showType;
        }

        public void setIsShowJump(int isShowJump) {
            this.isShowJump = isShowJump;
        }

        public void setAdhub_appId(String adhub_appId) {
            this.adhub_appId = adhub_appId;
        }

        public void setAdhub_spaceId(String adhub_spaceId) {
            this.adhub_spaceId = adhub_spaceId;
        }

        public void setAdhub_position(int adhub_position) {
            this.adhub_position = adhub_position;
        }

        /**
         * Must not be given null, because both convert methods read sourceList directly.
         */
        public void setSourceList(List<AdvSource> sourceList) {
            this.sourceList = sourceList;
        }

        public void setSourceListV(List<AdvSource> sourceListV) {
            this.sourceListV = sourceListV;
        }

        public void setPlatformMonitoring(List<PlatformItem> platformMonitoring) {
            this.platformMonitoring = platformMonitoring;
        }

        /**
         * The advert as a list item: its first source gives the picture, link and advert source, and
         * showType (1 image, 2 web, 4 video) tells the list how to draw it.
         */
        public ArticleItem convertToArticleItem() {
            // With no sources, the item keeps only the advert's own fields: the name as title, the
            // tag name, the id, the show type and the monitoring list, with no picture or link.
            return toArticleItem(sourceList.isEmpty() ? null : sourceList.get(0));
        }

        /**
         * One list item for each source of the advert.
         */
        public List<ArticleItem> convertToArticleItemList() {
            // An advert with no sources gives an empty list, whereas convertToArticleItem always
            // returns one item.
            List<ArticleItem> items = new ArrayList<ArticleItem>();
            for (AdvSource source : sourceList) {
                items.add(toArticleItem(source));
            }
            return items;
        }

        /**
         * Builds a new item on each call. Items from the same advert share only the monitoring
         * list and their source objects.
         */
        private ArticleItem toArticleItem(AdvSource source) {
            ArticleItem item = new ArticleItem();
            // A null showType becomes 1. Any other value, including 0, is passed through
            // unchanged.
            item.setAdv(showType == null ? 1 : showType);
            item.setAdvId(advId);
            // The advert name is only a fallback title. A present source overwrites it with its
            // own title, even when that title is null.
            item.setTitle(name);
            item.setTagName(tagname);
            item.setPlatformMonitoring(platformMonitoring);
            if (source != null) {
                item.setAdvSource(source);
                item.setTitle(source.getTitle());
                item.setDesc(source.getDesc());
                item.setSlateLink(source.getLink());
                // The source's links list object itself goes onto the item, so later changes to
                // either list show in both.
                item.setSlateLinkList(source.getLinks());
                item.setWidth(source.getWidth());
                item.setHeight(source.getHeight());
                // The source's url and video link become the item's picture, and the same url also
                // serves as its preview.
                ArticleItem.Picture picture = new ArticleItem.Picture();
                picture.setUrl(source.getUrl());
                picture.setVideolink(source.getVideolink());
                // The new item's picture list starts empty, so this picture is always at index 0.
                item.getPicList().add(picture);
                item.setPreviewUrl(source.getUrl());
            }
            return item;
        }
    }

    /** A picture of the advert (url, title, desc, videolink) with its links and size. */
    public static class AdvSource extends ArticleItem.Picture {
        private String link;
        /**
         * Starts empty, so readers see no links rather than null unless setLinks stores null.
         */
        private List<String> links = new ArrayList<String>();
        /**
         * Both stay 0 until they are set.
         */
        private int width;
        private int height;

        public String getLink() {
            return link;
        }

        public List<String> getLinks() {
            return links;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setLinks(List<String> links) {
            this.links = links;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /** A monitoring platform: its name and postback besides the tracker's urls. */
    public static class PlatformItem extends Tracker {
        private String name;
        private String postback;

        public String getName() {
            return name;
        }

        public String getPostback() {
            return postback;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPostback(String postback) {
            this.postback = postback;
        }
    }

    /**
     * An impression url and a click url. PlatformItem extends this class, so each monitoring
     * platform carries its own pair of urls.
     */
    public static class Tracker extends Entry {
        private String impressionUrl;
        private String clickUrl;

        public String getImpressionUrl() {
            return impressionUrl;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public void setImpressionUrl(String impressionUrl) {
            this.impressionUrl = impressionUrl;
        }

        public void setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
        }
    }

    /**
     * A left and top pair, both 0 until set.
     */
    public static class PosInfo extends Entry {
        private int left;
        private int top;

        public int getLeft() {
            return left;
        }

        public int getTop() {
            return top;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public void setTop(int top) {
            this.top = top;
        }
    }
}
