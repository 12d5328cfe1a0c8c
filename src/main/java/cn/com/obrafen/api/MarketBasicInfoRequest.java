/*
 * Requests the market overview and company news, and turns the JSON reply into one
 * MarketBasicInfosEntry that getEntry hands out. The constructor fixes the URL, including a
 * creation-time timestamp. parseResponse then walks the keys of the reply's data object: the key
 * "list" fills the highlight list with articles, and every other key is read as one market item
 * that may carry a stock snapshot and an article. The three date formats are shared fields used
 * while reading snapshot times, and SimpleDateFormat keeps state, so one instance should not parse
 * two replies at once.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.MarketBasicInfosEntry;
import cn.com.obrafen.model.StockListEntry;
import cn.com.drararel.model.Entry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取大盘基本信息及公司要闻
 *
 */
class MarketBasicInfoRequest extends ApiRequest {

    private String url;
    private String referer;
    /**
     * Created once and filled in place by parseResponse, so getEntry always returns this same
     * object.
     */
    private MarketBasicInfosEntry marketInfo = new MarketBasicInfosEntry();
    /**
     * Letters "HH" read hours 0 to 23, so "yyyyMMdd HHmmssSSS" matches the date field joined to
     * the time field, as in "20240105 093015123".
     */
    private SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd HHmmssSSS");
    /**
     * Gives the full date and time of a snapshot, for example "2024-01-05 09:30:15"; the
     * milliseconds that were parsed are dropped.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * A 12-hour clock with an AM/PM marker; no locale is passed, so the marker text follows the
     * device's default locale.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");


    public MarketBasicInfoRequest(Context context) {
        this.url = ApiUrls.getMarketBasicInfoUrl() ;
        // The timestamp makes each instance's URL differ by its creation time in milliseconds;
        // later query parts are joined with "&".
        url += "?timestamp=" + System.currentTimeMillis();
        url += "&editor=0";
    }

    /**
     * Wraps the article level in a new IndexProperty; both article paths pass the same "level"
     * value they give to setLevel.
     */
    private ArticleItem.IndexProperty createIndexProperty(int level) {
        ArticleItem.IndexProperty indexProperty = new ArticleItem.IndexProperty();
        indexProperty.setLevel(level);
        return indexProperty;
    }

    @Override
        protected void parseResponse(JSONObject src) {
            // A null reply, or one without a data object, returns before the clear below, so the
            // previous contents of marketInfo stay as they were.
            if (src == null)
                return;
            JSONObject data;
            try {
                data = src.optJSONObject("data");
                if (data == null)
                    return;

                // Both lists are emptied before refilling, so a second successful parse replaces
                // the earlier results instead of adding to them.
                marketInfo.marketBasicInfos.clear();
                marketInfo.commpanyHighlight.clear();

                Iterator<String> keys = data.keys();
                while (keys.hasNext()){
                    // A new entry is made for every key, but only non-list keys use it; each such
                    // key adds exactly one entry, even when it has neither a snapshot nor an
                    // article.
                    MarketBasicInfosEntry.MarketBasicInfoEntry entry = new MarketBasicInfosEntry.MarketBasicInfoEntry();
                    String key = keys.next();

                    if(key.equals("list")) {
                        // Each element of the list array becomes one highlight article; unlike the
                        // per-key articles below, these get no audio parsing.
                        JSONArray items = data.optJSONArray(key);
                        int length = items.length();

                        for(int i=0;i<length;i++){
                            JSONObject object = items.getJSONObject(i);
                            ArticleItem item = new ArticleItem();
                            item.setLevel(object.optInt("level"));
                            item.setArticleId(object.optInt("id"));
                            item.setProperty(createIndexProperty(object.optInt("level")));
                            item.setTitle(object.optString("title", ""));
                            item.setOutline(object.optString("outline", ""));
                            item.setPrefix(object.optInt("prefix"));
                            item.setStyle(object.optInt("style"));
                            item.setCat_id(object.optString("catid", ""));
                            item.setWeburl(object.optString("url", ""));
                            item.setPreviewUrl(object.optString("thumb"));
                            item.setReadtimeStr(object.optString("readtime"));
                            item.setInputtimeStr(object.optString("inputtime"));
                            List<ArticleItem.Picture> thumbList = new ArrayList<>();
                            ArticleItem.Picture thumbObj = new ArticleItem.Picture();
                            thumbObj.setUrl(object.optString("url"));
                            thumbList.add(thumbObj);
                            item.setThumbList(thumbList);
                            item.setKeywordTag(object.optString("keywordTag"));
                            // The keyword name is set only when a keyword object exists; otherwise
                            // setKeywords is never called for the item.
                            if (object.optJSONObject("keyword") != null) {
                                item.setKeywords(object.optJSONObject("keyword").optString("name"));
                            }
                            item.setVideoLink(object.optString("getvideourl"));
                            marketInfo.commpanyHighlight.add(item);
                        }
                    } else {
                        // Every key other than "list" is expected to hold an object; if it holds
                        // anything else, rootJsonObject is null, the next call throws, and the
                        // outer catch ends the whole parse, keeping the entries added so far.
                        JSONObject rootJsonObject = data.optJSONObject(key);
                        JSONArray snapshot = rootJsonObject.optJSONArray("snapshot");
                        StockListEntry.StockEntry stockEntry = new StockListEntry.StockEntry();
                        // Fields up to index 13 are read, so a shorter snapshot is skipped whole
                        // and entry.stockEntry is left unset.
                        if (snapshot != null && snapshot.length() >= 14) {
                            String allCode = snapshot.optString(2);
                            stockEntry.proCode = allCode;
                            stockEntry.allCode = allCode;
                            // Hong Kong is the default, and it is cleared below only for the A, O
                            // and N suffixes.
                            stockEntry.isHKStock = true;
                            // A code like "600000.A" splits into a number and a suffix, and the
                            // number part is kept. Suffix A, O or N marks the stock as not Hong
                            // Kong. A code with no dot stays whole and is marked Hong Kong.
                            String[] arr = allCode.split("\\.");
                            if(arr !=null && arr.length>1) {
                                if(arr[1].equals("A") || arr[1].equals("O") || arr[1].equals("N")) {
                                    stockEntry.proCode = arr[0];
                                    stockEntry.isHKStock = false;
                                } else {
                                    stockEntry.proCode = arr[0];
                                }
                            }
                            String name = snapshot.optString(3);
                            stockEntry.bourseName = name;
                            stockEntry.name = name;
                            // optDouble gives NaN for a missing or non-numeric value, so these
                            // strings can read "NaN".
                            stockEntry.currentPrice = snapshot.optDouble(4)+"";
                            stockEntry.changeInfo = snapshot.optDouble(5)+"";
                            stockEntry.change = snapshot.optDouble(6);
                            // The percent sign is appended to the value as given, so 1.25 becomes
                            // "1.25%"; no scaling by 100 is done.
                            stockEntry.changePercentage = stockEntry.change+"%";
                            stockEntry.indexCNName = snapshot.optString(10);
                            stockEntry.indexENName = snapshot.optString(11);
                            stockEntry.trans = snapshot.optString(12);
                            stockEntry.enFinanceMic = snapshot.optString(13);
                            String dateStr = "";
                            try {
                                // the raw value stays in time if it cannot be parsed
                                dateStr = stockEntry.time = snapshot.optInt(9)+" "+String.format(Locale.US, "%09d", snapshot.optInt(0));
                                // Index 9 holds the date and index 0 the time as numbers. The time
                                // is zero-padded to nine digits so an early hour keeps two digits:
                                // 93015123 becomes "093015123". Parsed as 9:30:15.123 on 20240105,
                                // it yields a time of "09:30 AM" and a date of "2024-01-05
                                // 09:30:15".
                                Date date = compactDateFormat.parse(dateStr);
                                stockEntry.time = timeFormat.format(date);
                                stockEntry.date = dateFormat.format(date);
                            } catch (ParseException e) {
                                // On a parse failure, time keeps the raw joined string and date is
                                // left unset.
                                e.printStackTrace();
                            }
                            entry.stockEntry = stockEntry;
                        }
                        // The article is read independently of the snapshot, so an entry can hold
                        // either one, both or neither.
                        JSONObject articleObj = rootJsonObject.optJSONObject("article");
                        if(articleObj !=null) {
                            ArticleItem item = new ArticleItem();
                            item.setLevel(articleObj.optInt("level"));
                            item.setArticleId(articleObj.optInt("id"));
                            item.setTitle(articleObj.optString("title", ""));
                            item.setOutline(articleObj.optString("outline", ""));
                            item.setPrefix(articleObj.optInt("prefix"));
                            item.setStyle(articleObj.optInt("style"));
                            item.setCat_id(articleObj.optString("catid", ""));
                            item.setWeburl(articleObj.optString("url", ""));
                            item.setPreviewUrl(articleObj.optString("thumb"));
                            item.setReadtimeStr(articleObj.optString("readtime"));
                            item.setInputtimeStr(articleObj.optString("inputtime"));
                            item.setProperty(createIndexProperty(articleObj.optInt("level")));
                            List<ArticleItem.Picture> thumbList = new ArrayList<>();
                            ArticleItem.Picture thumbObj = new ArticleItem.Picture();
                            thumbObj.setUrl(articleObj.optString("thumb"));
                            thumbList.add(thumbObj);
                            item.setThumbList(thumbList);
                            item.setKeywordTag(articleObj.optString("keywordTag"));
                            if (articleObj.optJSONObject("keyword") != null) {
                                item.setKeywords(articleObj.optJSONObject("keyword").optString("name"));
                            }
                            item.setVideoLink(articleObj.optString("getvideourl"));
                            // Audio data is read only for per-key articles, using the id just set
                            // from the same object.
                            item.parseArticleAudio(articleObj,item.getArticleId());

                            entry.articleItem = item;
                        }

                        marketInfo.marketBasicInfos.add(entry);
                    }
                }

            } catch (Exception e) {

            }
        }


    /**
     * Plain-text replies are ignored; results come only through parseResponse.
     */
    @Override
    protected void parseText(String entity) {
    }

    /**
     * Returns the shared marketInfo, whose lists stay empty until a reply with a data object has
     * been parsed.
     */
    public Entry getEntry() {
        return marketInfo;
    }


    /**
     * No body is sent with this request.
     */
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
