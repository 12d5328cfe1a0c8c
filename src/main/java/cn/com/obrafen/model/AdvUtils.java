/*
 * Builds displayable advert items from the app-wide advert list held in CommonApplication.advList,
 * whose map is keyed by the type constants of AdvList. Each builder reads one map entry, takes the
 * first regular source of each advert and lets the first vertical source (getSourceListV) override
 * it, then wraps the result as an ArticleItem or a PDF item tagged as an advert. The insert
 * methods sort such adverts in place and merge them into content lists at positions taken from
 * each advert's sort value. The remaining methods handle clicks, send tracker requests on
 * background threads, and check dates, pages and columns to decide whether an advert applies.
 */
package cn.com.obrafen.model;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.util.LinkRouter;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.ValueParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 处理banner广告的帮助类
 */
public class AdvUtils {
    /**
     * 获取城市实验室顶部广告
     */
    public static List<ArticleItem> getCityHeaderAdv() {
        // Returns the list from getRecommendAdvItem unchanged, so callers get null when no advert
        // list is loaded or it has no entry for this type, unlike the markets wrappers below that
        // swap null for an empty list.
        return getRecommendAdvItem(AdvList.CITYLAB_TOP_BANNER_ADV);
    }

    /**
     * 获取绿动力顶部广告
     *
     * @param getCatId 用其cat_id匹配广告的tagname
     */
    public static ArticleItem getGreenBannerAdv(ArticleItem getCatId) {
        // Only the first advert whose tagname equals getCatId's cat_id becomes an item, and
        // getCatId must be non-null; null is returned when nothing matches or when the list or its
        // entry is missing.
        AdvList advList = CommonApplication.advList;

        if (advList != null) {
            if (ValueParser.mapContainsKey(advList.getAdvMap(),
                    AdvList.GREEN_BANNER_ADV)) {
                List<AdvList.AdvItem> advItems = advList.getAdvMap().get(
                        AdvList.GREEN_BANNER_ADV);
                if (ValueParser.hasItems(advItems)) {
                    for (AdvList.AdvItem item : advItems) {
                        if (item.getTagname().equals(getCatId.getCat_id())) {
                            // Both stay empty if the advert has no sources, yet an item is still
                            // returned, since this method has no empty-url check.
                            String url = "";
                            String slateLink = "";
                            if (ValueParser.hasItems(item.getSourceList())) {
                                url = item.getSourceList().get(0).getUrl();
                                slateLink = item.getSourceList().get(0)
                                        .getLink();
                            }
                            if (ValueParser.hasItems(item.getSourceListV())) {
                                url = item.getSourceListV().get(0).getUrl();
                                // The link is read from getSourceList when it has items, otherwise
                                // from getSourceListV.
                                slateLink = getSourceLink(item);
                            }
                            ArticleItem articleItem = new ArticleItem();
                            // Unlike the other builders, the link goes into a one-element slate
                            // link list and the url into the preview url, with no picture list.
                            articleItem.setReadtime(-1);
                            articleItem.setPlatformMonitoring(item.getPlatformMonitoring());
                            articleItem.setPreviewUrl(url);
                            articleItem.setSourceFromTag("bannerAvd");
                            List<String> slateLinkList = new ArrayList<>();
                            slateLinkList.add(slateLink);
                            articleItem.setSlateLinkList(slateLinkList);
                            return articleItem;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取绿动力底部横幅广告
     *
     * @param getCatId 用其cat_id匹配广告的tagname
     */
    public static List<ArticleItem> getGreenBannerBottomAdvs(ArticleItem getCatId) {
        // Collects every advert whose tagname equals getCatId's cat_id, skipping those without a
        // url; it returns an empty list when none match, and null only when the advert list or its
        // bottom-banner entry is missing.
        List<ArticleItem> articleItems = new ArrayList<>();
        AdvList advList = CommonApplication.advList;
        if (advList != null) {
            if (ValueParser.mapContainsKey(advList.getAdvMap(),
                    AdvList.GREEN_BANNER_BOTTOM)) {
                List<AdvList.AdvItem> advItems = advList.getAdvMap().get(
                        AdvList.GREEN_BANNER_BOTTOM);

                if (ValueParser.hasItems(advItems)) {

                    for (AdvList.AdvItem item : advItems) {
                        if (item.getTagname().equals(getCatId.getCat_id())) {
                            String url = "";
                            String slateLink = "";
                            // Sort stays empty when the advert has neither source list, but such
                            // an advert is dropped by the empty-url check below anyway.
                            String sort = "";
                            if (ValueParser.hasItems(item.getSourceList())) {
                                url = item.getSourceList().get(0).getUrl();
                                slateLink = item.getSourceList().get(0).getLink();
                                sort = item.getSort();
                            }
                            if (ValueParser.hasItems(item.getSourceListV())) {
                                url = item.getSourceListV().get(0).getUrl();
                                // The link comes from getSourceLink, so a regular source's link
                                // wins even when the vertical source supplies the url.
                                slateLink = getSourceLink(item);
                                sort = item.getSort();
                            }
                            if (TextUtils.isEmpty(url))
                                continue;
                            ArticleItem articleItem = new ArticleItem();
                            articleItem.setSlateLink(slateLink);
                            List<ArticleItem.Picture> pictures = new ArrayList<>();
                            ArticleItem.Picture picture = new ArticleItem.Picture();
                            picture.setUrl(url);
                            pictures.add(picture);
                            articleItem.setPicList(pictures);
                            articleItem.setSourceFromTag("bannerAvd");
                            articleItem.setSort(sort);
                            articleItem.setPlatformMonitoring(item.getPlatformMonitoring());
                            articleItems.add(articleItem);
                        }
                    }
                }
                return articleItems;
            }
        }
        return null;
    }

    /**
     * 获取绿动台首页顶部广告
     */
    public static List<ArticleItem> getGreenHeaderAdv() {
        return getRecommendAdvItem(AdvList.GREEN_TOP_BANNER_ADV);
    }

    /**
     * 获取广告图片链接，优先取thumbList首图，其次picList首图
     *
     * @param articleItem item
     * @return String
     */
    public static String getImageUrl(ArticleItem articleItem) {
        // Example: a thumbList whose first url is empty plus a picList with a url gives the
        // picList url; if both are empty or missing, the result is the empty string and never
        // null.
        String imageUrl = "";
        if (ValueParser.hasItems(articleItem.getThumbList())
                && !TextUtils.isEmpty(articleItem.getThumbList().get(0)
                .getUrl())) {
            imageUrl = articleItem.getThumbList().get(0).getUrl();
        } else if (ValueParser.hasItems(articleItem.getPicList())
                && !TextUtils.isEmpty(articleItem.getPicList().get(0).getUrl())) {
            imageUrl = articleItem.getPicList().get(0).getUrl();
        }
        return imageUrl;
    }

    /**
     * 获取广告图片链接，优先取picList首图，其次thumbList首图
     */
    public static String getImageUrl1(ArticleItem articleItem) {
        // Runs the same checks as getImageUrl with the list order swapped, so an item with both
        // lists filled gives its picList url here.
        String imageUrl = "";
        if (ValueParser.hasItems(articleItem.getPicList())
                && !TextUtils.isEmpty(articleItem.getPicList().get(0).getUrl())) {
            imageUrl = articleItem.getPicList().get(0).getUrl();
        } else if (ValueParser.hasItems(articleItem.getThumbList())
                && !TextUtils.isEmpty(articleItem.getThumbList().get(0)
                .getUrl())) {
            imageUrl = articleItem.getThumbList().get(0).getUrl();
        }
        return imageUrl;
    }

    /**
     * 获取markets basic hotHK板块的banner广告
     */
    public static List<ArticleItem> getMarketsBasicHotHkBannerAdv() {
        List<ArticleItem> advItems = getRecommendAdvItem(AdvList.MARKETS_BASIC_HOT_HK_BANNER_ADV);
        // This wrapper and the markets and stock wrappers below turn the null from
        // getRecommendAdvItem into a fresh empty list, so callers can iterate without a null
        // check.
        return advItems == null ? new ArrayList<ArticleItem>() : advItems;
    }

    /**
     * 获取markets basic hotUSA板块的banner广告
     */
    public static List<ArticleItem> getMarketsBasicHotUSABannerAdv() {
        List<ArticleItem> advItems = getRecommendAdvItem(AdvList.MARKETS_BASIC_HOT_USA_BANNER_ADV);
        return advItems == null ? new ArrayList<ArticleItem>() : advItems;
    }

    /**
     * 获取markets中basic中部banner广告
     */
    public static List<ArticleItem> getMarketsBasicMiddleBannerAdv() {
        List<ArticleItem> advItems = getRecommendAdvItem(AdvList.MARKETS_BASIC_MIDDLE_BANNER_ADV);
        return advItems == null ? new ArrayList<ArticleItem>() : advItems;
    }

    /**
     * 获取markets中BasicTopBanner广告
     */
    public static List<ArticleItem> getMarketsBasicTopBannerAdv() {
        List<ArticleItem> advItems = getRecommendAdvItem(AdvList.MARKETS_BASIC_TOP_BANNER_ADV);
        return advItems == null ? new ArrayList<ArticleItem>() : advItems;
    }

    /**
     * 获取markets中BasicTopBanner左侧广告
     */
    public static List<ArticleItem> getMarketsBasicTopLeftBannerAdv() {
        List<ArticleItem> advItems = getRecommendAdvItem(AdvList.MARKETS_BASIC_TOP_LEFT_BANNER_ADV);
        return advItems == null ? new ArrayList<ArticleItem>() : advItems;
    }

    /**
     * 获取markets中BasicTopBanner右侧广告
     */
    public static List<ArticleItem> getMarketsBasicTopRightBannerAdv() {
        List<ArticleItem> advItems = getRecommendAdvItem(AdvList.MARKETS_BASIC_TOP_RIGHT_BANNER_ADV);
        return advItems == null ? new ArrayList<ArticleItem>() : advItems;
    }

    /**
     * 财富板块 banner广告
     */
    public static List<ArticleItem> getMarketsCaifuTopBannerAdv() {
        List<ArticleItem> advItems = getRecommendAdvItem(AdvList.MARKETS_CAIFU_TOP_BANNER_ADV);
        return advItems == null ? new ArrayList<ArticleItem>() : advItems;
    }

    /**
     * 获取dubao板块顶部banner广告
     */
    public static List<ArticleItem> getMarketsDuBaoTopBannerAdv() {
        List<ArticleItem> advItems = getRecommendAdvItem(AdvList.MARKETS_DUBAO_TOP_BANNER_ADV);
        return advItems == null ? new ArrayList<ArticleItem>() : advItems;
    }

    /**
     * Top banner for the hongguan section, with the same null-to-empty wrapping as the other
     * markets methods.
     */
    public static List<ArticleItem> getMarketsHongGuanTopBannerAdv() {
        List<ArticleItem> advItems = getRecommendAdvItem(AdvList.MARKETS_HONGGUAN_TOP_BANNER_ADV);
        return advItems == null ? new ArrayList<ArticleItem>() : advItems;
    }

    /**机构板块顶部banner广告
     */
    public static List<ArticleItem> getMarketsJiGouTopBannerAdv() {
        List<ArticleItem> advItems = getRecommendAdvItem(AdvList.MARKETS_JIGOU_TOP_BANNER_ADV);
        return advItems == null ? new ArrayList<ArticleItem>() : advItems;
    }

    /**
     * 投资板块顶部banner广告
     */
    public static List<ArticleItem> getMarketsTouZiTopBannerAdv() {
        List<ArticleItem> advItems = getRecommendAdvItem(AdvList.MARKETS_TOUZI_TOP_BANNER_ADV);
        return advItems == null ? new ArrayList<ArticleItem>() : advItems;
    }

    /**
     * 获取绿动力专栏的pdf推荐位广告，逻辑同getRecommendAdvItem，数据的key不同
     */
    public static List<GreenListEntry.PDFItem> getPDFAdv() {
        // Reads the PDF entry of the shared advert list and builds PDF items instead of articles;
        // the list is returned in map order, not sorted.
        AdvList advList = CommonApplication.advList;
        if (advList != null) {
            if (ValueParser.mapContainsKey(advList.getAdvMap(),
                    AdvList.GREEN_COLOMN_PDF_ADV)) {
                List<GreenListEntry.PDFItem> pdfItems = new ArrayList<>();
                List<AdvList.AdvItem> advItems = advList.getAdvMap().get(
                        AdvList.GREEN_COLOMN_PDF_ADV);

                if (ValueParser.hasItems(advItems)) {
                    for (AdvList.AdvItem item : advItems) {
                        String url = "";
                        String slateLink = "";
                        String sort = "";
                        if (ValueParser.hasItems(item.getSourceList())) {
                            url = item.getSourceList().get(0).getUrl();
                            slateLink = item.getSourceList().get(0).getLink();
                            sort = item.getSort();
                        }
                        if (ValueParser.hasItems(item.getSourceListV())) {
                            url = item.getSourceListV().get(0).getUrl();
                            slateLink = getSourceLink(item);
                            sort = item.getSort();
                        }
                        // An advert with no url makes the whole method return null and drops the
                        // items already collected, unlike getRecommendAdvItem, which skips such an
                        // advert with continue.
                        if (TextUtils.isEmpty(url))
                            return null;
                        GreenListEntry.PDFItem pdfItem = new GreenListEntry.PDFItem();
                        pdfItem.setPic_link(url);
                        pdfItem.setLink(slateLink);
                        pdfItem.setPlatformMonitoring(item.getPlatformMonitoring());
                        pdfItem.setSort(sort);
                        // The source tag pdfAvd marks these items as adverts, just as bannerAvd
                        // does for the article builders.
                        pdfItem.setSource("pdfAvd");
                        pdfItems.add(pdfItem);
                    }
                }
                return pdfItems;
            }
        }
        return null;
    }

    /**
     * 获取 推荐位/banner 广告数据
     *
     * @param type AdvList里定义的常量
     * @return 构造后的 ArticleItem 集合
     */
    public static List<ArticleItem> getRecommendAdvItem(int type) {
        // Result cases: null when no advert list is loaded or its map has no key for type; an
        // empty list when the key holds no items or every item lacks a url; otherwise one item per
        // advert with a url, in map order.
        AdvList advList = CommonApplication.advList;
        if (advList != null) {
            if (ValueParser.mapContainsKey(advList.getAdvMap(), type)) {
                List<ArticleItem> articleItems = new ArrayList<>();
                List<AdvList.AdvItem> advItems = advList.getAdvMap().get(type);
                if (ValueParser.hasItems(advItems)) {
                    for (AdvList.AdvItem item : advItems) {
                        String url = "";
                        String videolink = "";
                        String slateLink = "";
                        String sort = "";
                        String title = "";
                        String desc = "";
                        int width = 0;
                        int height = 0;
                        // Fields are read first from the first regular source and then partly
                        // overridden by the first vertical source below; an advert with neither
                        // list keeps an empty url and is skipped.
                        if (ValueParser.hasItems(item.getSourceList())) {
                            url = item.getSourceList().get(0).getUrl();
                            slateLink = item.getSourceList().get(0).getLink();
                            videolink = item.getSourceList().get(0).getVideolink();
                            width = item.getSourceList().get(0).getWidth();
                            height = item.getSourceList().get(0).getHeight();
                            title = item.getSourceList().get(0).getTitle();
                            desc = item.getSourceList().get(0).getDesc();
                            sort = item.getSort();
                        }
                        if (ValueParser.hasItems(item.getSourceListV())) {
                            url = item.getSourceListV().get(0).getUrl();
                            // Unlike getSourceLink, which the other builders use, this takes the
                            // link from the vertical source itself whenever that list has items.
                            slateLink = item.getSourceListV().get(0).getLink();
                            videolink = item.getSourceListV().get(0).getVideolink();
                            // Title and desc come from getSourceList when it has items, otherwise
                            // from the V source, and width and height are kept from getSourceList,
                            // even when the V source supplies url, link and video.
                            title = ValueParser.hasItems(item.getSourceList())
                                    ? item.getSourceList().get(0).getTitle()
                                    : item.getSourceListV().get(0).getTitle();
                            desc = ValueParser.hasItems(item.getSourceList())
                                    ? item.getSourceList().get(0).getDesc()
                                    : item.getSourceListV().get(0).getDesc();
                            sort = item.getSort();
                        }
                        // Skipping here guarantees that every returned item has a non-empty
                        // picture url.
                        if (TextUtils.isEmpty(url))
                            continue;
                        ArticleItem articleItem = new ArticleItem();
                        articleItem.setSlateLink(slateLink);
                        articleItem.setPlatformMonitoring(item.getPlatformMonitoring());
                        List<ArticleItem.Picture> pictures = new ArrayList<>();
                        ArticleItem.Picture picture = new ArticleItem.Picture();
                        picture.setUrl(url);
                        pictures.add(picture);
                        // Width and height stay 0 when the advert has only vertical sources.
                        articleItem.setWidth(width);
                        articleItem.setHeight(height);
                        articleItem.setPicList(pictures);
                        articleItem.setSourceFromTag("bannerAvd");
                        articleItem.setSort(sort);
                        articleItem.setVideoLink(videolink);
                        articleItem.setBannerVideoUrl(videolink);
                        // 有视频链接时附带广告源
                        if(!TextUtils.isEmpty(videolink)){
                             // The advert source built here carries only the picture url and the
                             // video link.
                             AdvList.AdvSource advSource = new AdvList.AdvSource();
                             advSource.setUrl(url);
                             advSource.setVideolink(videolink);
                             articleItem.setAdvSource(advSource);
                        }
                        articleItem.setDesc(desc);
                        articleItem.setTitle(title);
                        articleItems.add(articleItem);
                    }
                }
                return articleItems;
            } else {
                return null;
            }

        } else {
            return null;
        }


    }


    /**
     * 获取个股详情中部banner广告
     */
    public static List<ArticleItem> getSingleStockDetailMiddleBannerAdv() {
        List<ArticleItem> advItems = getRecommendAdvItem(AdvList.SINGLE_DETAIL_MIDDLE_BANNER_ADV);
        return advItems == null ? new ArrayList<ArticleItem>() : advItems;
    }

    /**
     * 获取个股详情顶部banner广告
     */
    public static List<ArticleItem> getSingleStockDetailTopBannerAdv() {
        List<ArticleItem> advItems = getRecommendAdvItem(AdvList.SINGLE_STOCK_DETAIL_TOP_BANNER_ADV);
        return advItems == null ? new ArrayList<ArticleItem>() : advItems;
    }

    /**
     * 获取股票详情中部banner广告
     */
    public static List<ArticleItem> getStockDetailMiddleBannerAdv() {
        List<ArticleItem> advItems = getRecommendAdvItem(AdvList.STOCK_DETAIL_MIDDLE_BANNER_ADV);
        return advItems == null ? new ArrayList<ArticleItem>() : advItems;
    }

    /**
     * 获取股票详情顶部banner广告
     */
    public static List<ArticleItem> getStockDetailTopBannerAdv() {
        List<ArticleItem> advItems = getRecommendAdvItem(AdvList.STOCK_DETAIL_TOP_BANNER_ADV);
        return advItems == null ? new ArrayList<ArticleItem>() : advItems;
    }

    /**
     * 获取股票列表顶部banner广告
     */
    public static List<ArticleItem> getStockListTopBannerAdv() {
        List<ArticleItem> advItems = getRecommendAdvItem(AdvList.STOCK_LISTL_TOP_BANNER_ADV);
        return advItems == null ? new ArrayList<ArticleItem>() : advItems;
    }

    /**
     * 插入及其排序广告
     *
     * @return 插入广告以后的集合
     */
    public static List<ArticleItem> insertAndSortAditems(
            List<ArticleItem> articleItems, List<ArticleItem> adItems) {

        // Without adverts, the caller's own list is returned rather than a copy; otherwise a new
        // list is built, and articleItems must be non-null for addAll.
        if (adItems == null || adItems.size() == 0) {
            return articleItems;
        }

        List<ArticleItem> outListData = new ArrayList<>();
        List<ArticleItem> tempListData = new ArrayList<>();

        // Sorting happens in place, so the caller's adItems list is reordered as a side effect,
        // ascending by sort as the insert loop expects.
        sortDatas(adItems); // 先排序
        outListData.addAll(articleItems);

        // outSize is the article count before any insert and is not updated as adverts are added,
        // so the cutoff for holding an advert back stays at the original length.
        int outSize = outListData.size();
        int insertSize = adItems.size();
        for (int i = 0; i < insertSize; i++) {
            ArticleItem inData = adItems.get(i);
            int sort = ValueParser.parseInt(inData.getSort());
            sort = sort < 0 ? 0 : sort;
            // Example with 5 articles and sorts 2, 4 and 9: sort 2 goes to index 1, and sort 4
            // goes to index 3 of the list, now six long, so it becomes the fourth item; 9 exceeds
            // 5, so it is held back and appended after the loop; sorts 0 and 1 both land at index
            // 0.
            if (sort > outSize) {
                // 如果目的长度没到,则一个个添加,保持i++的过程中,目的长度小于排序
                tempListData.add(inData);
            } else {
                // Two adverts with the same sort go to the same index, so the later one ends up in
                // front of the earlier one.
                outListData.add(Math.max(sort - 1, 0), inData);
            }
        }
        // Held-back adverts keep their ascending sort order at the end of the list.
        outListData.addAll(tempListData);
        return outListData;
    }

    /**
     * 插入及其排序pdf广告
     *
     * @return 插入广告以后的集合
     */
    public static List<GreenListEntry.PDFItem> insertAndSortPdfAdItems(
            List<GreenListEntry.PDFItem> articleItems, List<GreenListEntry.PDFItem> adItems) {

        if (adItems == null || adItems.isEmpty()) {
            return articleItems;
        }

        List<GreenListEntry.PDFItem> outListData = new ArrayList<>();
        List<GreenListEntry.PDFItem> tempListData = new ArrayList<>();

        sortPdfDatas(adItems); // 先排序
        outListData.addAll(articleItems);

        // This differs from insertAndSortAditems in two ways: a sort equal to the original length
        // is also held back, and held-back items go to the front instead of the end.
        int outSize = outListData.size();
        int insertSize = adItems.size();
        for (int i = 0; i < insertSize; i++) {
            GreenListEntry.PDFItem inData = adItems.get(i);
            int sort = ValueParser.parseInt(inData.getSort());
            sort = sort < 0 ? 0 : sort;
            // Example with 3 items and sorts 1, 3 and 5: sort 1 goes to index 0, while 3 and 5 are
            // held back and then placed at indexes 0 and 1, ahead of everything, in sort order.
            if (sort >= outSize) {
                // 如果目的长度没到,则一个个添加,保持i++的过程中,目的长度小于排序
                tempListData.add(inData);
            } else {
                outListData.add(Math.max(sort - 1, 0), inData);
            }
        }
        outListData.addAll(0, tempListData);
        return outListData;
    }

    /**
     * 广告跳转统一处理
     */
    public static void onAdvClick(Context context, String slateLink) {
        if (slateLink.startsWith("slate://")) {
            LinkRouter.openLink(context, slateLink, new Entry[]{new ArticleItem()}, null);
        } else {
            LinkRouter.openWebLink(context, "slate://web/"
                    + slateLink, true, "", true);
        }
    }

    /**
     * 广告排序
     */
    public static void sortDatas(List<ArticleItem> tagItems) {
        // Sorts in place, ascending by the parsed sort value, so the smallest sort comes first, as
        // insertAndSortAditems needs.
        Collections.sort(tagItems, new Comparator<ArticleItem>() {

            @Override
            public int compare(ArticleItem left, ArticleItem right) {
                // Sorts that ValueParser cannot parse are compared by whatever value parseInt
                // returns for them, so equal values keep their input order under Collections.sort.
                int leftSort = ValueParser.parseInt(left.getSort());
                int rightSort = ValueParser.parseInt(right.getSort());
                if (leftSort > rightSort) {
                    return 1;
                } else if (leftSort < rightSort) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * 广告排序
     *
     */
    public static void sortDatas1(List<AdvList.AdvItem> tagItems){
            // Orders ascending like sortDatas, but on raw advert items with Integer.parseInt; the
            // annotation marks compare as needing KITKAT or later.
            Collections.sort(tagItems, new Comparator<AdvList.AdvItem>() {

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public int compare(AdvList.AdvItem left, AdvList.AdvItem right) {
                    // Integer.parseInt throws NumberFormatException on a null or non-numeric sort,
                    // unlike the ValueParser-based comparators.
                    return Integer.compare(Integer.parseInt(left.getSort()),Integer.parseInt(right.getSort()));
                }
            });
    }

    /**
     * pdf广告排序
     */
    private static void sortPdfDatas(List<GreenListEntry.PDFItem> tagItems) {
        // Uses the same ascending comparison as sortDatas, applied to PDF items for
        // insertAndSortPdfAdItems.
        Collections.sort(tagItems, new Comparator<GreenListEntry.PDFItem>() {

            @Override
            public int compare(GreenListEntry.PDFItem left, GreenListEntry.PDFItem right) {
                int leftSort = ValueParser.parseInt(left.getSort());
                int rightSort = ValueParser.parseInt(right.getSort());
                if (leftSort > rightSort) {
                    return 1;
                } else if (leftSort < rightSort) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * 将该对象变成普通对象以便插入普通列表
     */
    public static ArticleItem transferPDFItem(GreenListEntry.PDFItem pdfItem) {
        // Copies only the title, the picture link as a one-picture list and the monitoring
        // platforms; the PDF link, sort and source are not carried over.
        ArticleItem articleItem = new ArticleItem();
        articleItem.setTitle(pdfItem.getTitle());
        List<ArticleItem.Picture> pictureList = new ArrayList<>();
        ArticleItem.Picture pic = new ArticleItem.Picture();
        pic.setUrl(pdfItem.getPic_link());
        pictureList.add(pic);
        articleItem.setPicList(pictureList);
        articleItem.setPlatformMonitoring(pdfItem.getPlatformMonitoring());
        return articleItem;
    }

    /** The first regular source's link, or the vertical source's when the advert has only vertical sources. */
    public static String getSourceLink(AdvList.AdvItem item) {
        // Precondition: at least one of the two source lists has items, otherwise get(0) on the
        // vertical list throws; the callers here use it only after checking that the vertical list
        // has items.
        return ValueParser.hasItems(item.getSourceList()) ? item.getSourceList().get(0).getLink()
                : item.getSourceListV().get(0).getLink();
    }

    /**
     * Reports advert impressions and clicks to the tracker addresses the advert list gives.
     */
    public static void reportAdvImpression(AdvList.AdvItem item) {
        // item.getTracker() must be non-null; an empty impression url makes reportView return
        // without sending a request.
        if (item != null) {
            reportView(item.getTracker().getImpressionUrl(), null);
        }
    }

    public static void reportAdvClick(AdvList.AdvItem item) {
        // Works like reportAdvImpression but uses the click url; a null item is ignored.
        if (item != null) {
            reportView(item.getTracker().getClickUrl(), null);
        }
    }

    /** Reports an advert article's impression to each of its monitoring platforms. */
    public static void reportArticleImpression(ArticleItem item) {
        // Each platform's url is requested on its own thread, so an advert with three platforms
        // starts three threads; a null item or a null platform list does nothing.
        if (item != null && item.getPlatformMonitoring() != null) {
            for (AdvList.PlatformItem platform : item.getPlatformMonitoring()) {
                reportView(platform.getImpressionUrl(), null);
            }
        }
    }

    /** Requests the click trackers of an advert article's monitoring platforms. */
    public static void reportArticleClick(ArticleItem item) {
        if (item != null && item.getPlatformMonitoring() != null) {
            for (AdvList.PlatformItem platform : item.getPlatformMonitoring()) {
                reportView(platform.getClickUrl(), null);
            }
        }
    }

    /** Whether today lies between the advert's start and end dates (yyyy-MM-dd; empty = open). */
    public static boolean isCurrent(AdvList.AdvItem item) {
        // Dates are compared as text, taking the first ten characters of start and end against
        // today's yyyy-MM-dd, which orders correctly for zero-padded dates in that form; both ends
        // are inclusive, Locale.US keeps the digits ASCII, and item must be non-null.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String start = item.getStartTime();
        String end = item.getEndTime();
        // A start or end longer than ten characters, such as one with a time part, is cut to its
        // date, so the time of day is ignored.
        return (TextUtils.isEmpty(start) || start.substring(0, Math.min(10, start.length())).compareTo(today) <= 0)
                && (TextUtils.isEmpty(end) || end.substring(0, Math.min(10, end.length())).compareTo(today) >= 0);
    }

    /** Requests the tracker address off the main thread, with the given user agent if any. */
    public static void reportView(final String url, final String userAgent) {
        // An empty or null url is ignored before any thread is started.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A new thread per call keeps the network request off the caller's thread; nothing waits
        // on it or reports its outcome back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    if (userAgent != null) {
                        conn.setRequestProperty("User-Agent", userAgent);
                    }
                    // Reading the response code makes the request go out; the body is never read,
                    // and disconnect then releases the connection.
                    conn.getResponseCode();
                    conn.disconnect();
                } catch (Exception e) {
                    // Any failure, including a malformed url, is only printed and then swallowed.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * A page rule with "*": "*" is every page, "N*" every page from N on.
     */
    public static boolean matchesPageRule(String rule, int page) {
        // Every star is removed and the rest is trimmed: "*" becomes empty and matches every page,
        // "3*" becomes 3 so pages 3 and up match and page 2 does not, and a plain "3" also means
        // page 3 and up.
        String from = rule.replace("*", "").trim();
        return from.isEmpty() || page >= ValueParser.parseIntOrDefault(from, Integer.MAX_VALUE);
    }

    /**
     * Whether the advert shows on page pageIndex of column columnId: its page (if it names one)
     * and its tag (if not empty or "all") must match.
     */
    public static boolean isAdvVisible(int pageIndex, AdvList.AdvItem item, String columnId) {
        // The page must equal the index exactly as text, so a rule such as 3* is not understood
        // here, unlike in matchesPageRule; for example, page "2" with pageIndex 2 matches. An
        // empty tag or "all" matches any column, a null columnId matches only those, and item must
        // be non-null.
        String page = item.getPage();
        String tag = item.getTagname();
        return (TextUtils.isEmpty(page) || page.equals(String.valueOf(pageIndex)))
                && (TextUtils.isEmpty(tag) || tag.equals("all") || tag.equals(columnId));
    }
}
