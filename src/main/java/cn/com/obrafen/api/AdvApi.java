/*
 * Turns the ad server's response into an AdvList of ad items grouped by ad type, putting device
 * values into tracking and landing links along the way. The constructor captures the device
 * values, the client IP and the hashed Android ID, into public fields that replaceMacros later
 * substitutes into link templates. parseResponse walks each entry of the "adver" array and passes
 * sub-objects to parseSources, parseTracker, parsePosInfo and parsePlatformMonitoring, which call
 * resolveLink, collectLinks and replaceMacros. Items accumulate in the advList created in the
 * constructor and are read through getAdvList, while onError writes the error text under the same
 * cache name that getCacheKey returns.
 */
package cn.com.obrafen.api;

import android.content.Context;
import android.text.TextUtils;

import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.model.AdvList;
import cn.com.obrafen.util.AppConfig;
import cn.com.obrafen.util.CacheFiles;
import cn.com.drararel.unit.AppLog;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.Md5Utils;
import cn.com.drararel.unit.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvApi extends ApiRequest {

    /**
     * Created once per instance, and nothing shown clears it, so a second parseResponse on the
     * same instance appends to the lists left by the first.
     */
    private AdvList advList;
    private Context context;

    /**
     * Device values that replaceMacros substitutes into links; an empty value leaves its
     * placeholder in place.
     */
    public String imei;
    public String androidId;
    public String mac;
    public String ip;

    public AdvApi(Context context) {
        this.context = context;
        advList = new AdvList();
        // Prefers the application-wide clientIp and falls back to the Wi-Fi address only when
        // clientIp is null or empty.
        ip = TextUtils.isEmpty(CommonApplication.clientIp) ? SystemUtils
                .getWifiIp(context) : CommonApplication.clientIp;
        imei = "";
        String o = AppUtils.getAndroidId(context);
        // Only the MD5 digest of the Android ID is kept; a null or empty ID stays empty and is not
        // hashed.
        o = TextUtils.isEmpty(o) ? "" : Md5Utils.md5(o);
        androidId = o;
        String oo = "";
        if (!TextUtils.isEmpty(oo)) {
            oo = oo.replaceAll(":", "");
            oo = Md5Utils.md5(oo.toUpperCase());
        } else {
            oo = "";
        }
        mac = oo;
    }

    /**
     * Decides macro substitution for a source's single link from the first entry of its links
     * array only. If that object has landingPagePostback 1, the link goes through replaceMacros.
     * If the array or its first object is rejected by isEmptyArray or isEmptyObject, or the flag
     * is anything else, oldLink comes back unchanged. Later entries never count:
     * [{landingPagePostback:0},{landingPagePostback:1}] leaves the link as it is.
     */
    private String resolveLink(String oldLink, JSONArray array) {
        if (isEmptyArray(array))
            return oldLink;
        JSONObject j = array.optJSONObject(0);
        if (isEmptyObject(j))
            return oldLink;
        if (j.optInt("landingPagePostback") == 1) {
            return replaceMacros(oldLink);
        }
        return oldLink;
    }

    /**
     * Builds one string per accepted object in the links array, in array order, so entries
     * rejected by isEmptyObject make the result shorter than the array. Each url gets macro
     * substitution only when its own landingPagePostback is 1, and a missing url becomes an empty
     * string. The returned list is always a new list and is never null, including when
     * isEmptyArray rejects the array.
     */
    private List<String> collectLinks(JSONArray linksArray) {
        List<String> links = new ArrayList<String>();
        if (isEmptyArray(linksArray))
            return links;
        int count = linksArray.length();
        for (int i = 0; i < count; i++) {
            JSONObject j = linksArray.optJSONObject(i);
            if (isEmptyObject(j))
                continue;
            if (j.optInt("landingPagePostback") == 1) {
                links.add(replaceMacros(j.optString("url")));
            } else {
                links.add(j.optString("url"));
            }
        }
        return links;
    }

    private void parseSources(JSONObject j, AdvList.AdvItem item) {
        // Entries of "sourceH" go to getSourceList and entries of "sourceV" go to getSourceListV.
        // Both are parsed field by field in the same way, and either array may be absent without
        // affecting the other.
        JSONArray array = j.optJSONArray("sourceH");
        if (!isEmptyArray(array)) {
            int count = array.length();
            for (int i = 0; i < count; i++) {
                JSONObject jj = array.optJSONObject(i);
                if (isEmptyObject(jj))
                    continue;
                AdvList.AdvSource source = new AdvList.AdvSource();
                source.setUrl(jj.optString("url", ""));
                source.setDesc(jj.optString("desc", ""));
                source.setTitle(jj.optString("title", ""));
                // The links array is read twice: once to decide whether the single link gets
                // macros, and once to build the separate links list.
                source.setLink(resolveLink(jj.optString("link", ""),
                        jj.optJSONArray("links")));
                // A missing width or height becomes 0, the optInt default.
                source.setWidth(jj.optInt("width"));
                source.setHeight(jj.optInt("height"));
                source.setLinks(collectLinks(jj.optJSONArray("links")));
                source.setVideolink(jj.optString("videolink"));
                item.getSourceList().add(source);
            }
        }
        array = j.optJSONArray("sourceV");
        if (!isEmptyArray(array)) {
            int count = array.length();
            for (int i = 0; i < count; i++) {
                JSONObject jj = array.optJSONObject(i);
                if (isEmptyObject(jj))
                    continue;
                AdvList.AdvSource source = new AdvList.AdvSource();
                source.setUrl(jj.optString("url", ""));
                source.setDesc(jj.optString("desc", ""));
                source.setTitle(jj.optString("title", ""));
                source.setLink(resolveLink(jj.optString("link", ""),
                        jj.optJSONArray("links")));
                source.setWidth(jj.optInt("width"));
                source.setHeight(jj.optInt("height"));
                source.setLinks(collectLinks(jj.optJSONArray("links")));
                source.setVideolink(jj.optString("videolink"));
                item.getSourceListV().add(source);
            }
        }
    }

    /**
     * A missing left or top becomes -1. When the posInfoV object is rejected, the PosInfo stays as
     * AdvItem created it.
     */
    private void parsePosInfo(JSONObject posInfoV, AdvList.AdvItem advItem) {
        if (!isEmptyObject(posInfoV)) {
            advItem.getPosInfo().setLeft(posInfoV.optInt("left", -1));
            advItem.getPosInfo().setTop(posInfoV.optInt("top", -1));
        }
    }

    /**
     * 解析平台上报信息
     */
    private void parsePlatformMonitoring(JSONArray platformArray,
                                         AdvList.AdvItem advItem) {
        if (isEmptyArray(platformArray)) {
            return;
        }
        // A fresh list replaces the item's platform monitoring. An empty or missing array returns
        // early and leaves any earlier value untouched.
        ArrayList<AdvList.PlatformItem> platformItems = new ArrayList<>();
        String s;
        for (int i = 0; i < platformArray.length(); i++) {
            JSONObject j = platformArray.optJSONObject(i);
            AdvList.PlatformItem platformItem = new AdvList.PlatformItem();
            platformItem.setName(j.optString("name"));
            platformItem.setPostback(j.optString("postback"));
            // Maps the postback mode to a code: "default" to 0, "api" to 1 and "sdk" to 2. Each
            // case confirms the match with equals, and a string whose hash matches no case becomes
            // -1.
            s = platformItem.getPostback();
            switch (s.hashCode()) {
                case 96794:
                    if (s.equals("api"))
                        s = "1";
                    break;
                case 113722:
                    if (s.equals("sdk"))
                        s = "2";
                    break;
                case 1544803905:
                    if (s.equals("default"))
                        s = "0";
                    break;
                default:
                    s = "-1";
                    break;
            }
            // Code 0 copies the click and impression URLs as sent, and code 1 fills them through
            // replaceMacros. Code 2 or -1 sets neither, so postback "sdk" gives an item with only
            // its name and postback. A string that shares a case's hash but is not equal keeps its
            // own text and also matches nothing here.
            switch (s) {
                case "0":
                    platformItem.setClickUrl(j.optString("clickUrl"));
                    platformItem.setImpressionUrl(j.optString("impressionUrl"));
                    break;
                case "1":
                    platformItem.setClickUrl(replaceMacros(j
                            .optString("clickUrl")));
                    platformItem.setImpressionUrl(replaceMacros(j
                            .optString("impressionUrl")));
                    break;
                case "2":
                    break;
            }
            // Every element is added whatever its postback, so the list has one item per array
            // element.
            platformItems.add(platformItem);
        }
        advItem.setPlatformMonitoring(platformItems);
    }

    /**
     * Missing URLs become empty strings, and a rejected trackerUrl object leaves the tracker as
     * created.
     */
    private void parseTracker(JSONObject j, AdvList.AdvItem item) {
        if (!isEmptyObject(j)) {
            item.getTracker().setImpressionUrl(
                    j.optString("impressionUrl", ""));
            item.getTracker().setClickUrl(j.optString("clickUrl", ""));
        }
    }


    @Override
    protected void parseResponse(JSONObject j) {
        AppLog.debug(getClass().toString(), "parmJson:" + j.toString());
        JSONArray array = j.optJSONArray("adver");
        // Each accepted entry of "adver" becomes one AdvItem. Missing numeric fields default to
        // -1, except autoClose, is_show_jump and adhub_position, which default to 0.
        if (!isEmptyArray(array)) {
            int count = array.length();
            for (int i = 0; i < count; i++) {
                JSONObject jj = array.optJSONObject(i);
                if (isEmptyObject(jj))
                    continue;
                AdvList.AdvItem item = new AdvList.AdvItem();
                item.setStartTime(jj.optString("startTime", ""));
                item.setEndTime(jj.optString("endTime", ""));
                item.setAdvId(jj.optInt("advId", -1));
                item.setAppId(jj.optInt("appId", -1));
                item.setAutoClose(jj.optInt("autoClose", 0));
                item.setDeviceType(jj.optInt("deviceType", -1));
                item.setAdvType(jj.optInt("advType", -1));
                item.setTagname(jj.optString("tagname", ""));
                // An in-article ad with an empty tag name is stored with the tag name "all"
                // instead.
                if (item.getAdvType() == AdvList.BETWEEN_ARTICLE
                        && TextUtils.isEmpty(item.getTagname())) {
                    item.setTagname("all");
                }
                item.setPosId(jj.optString("posId", ""));
                item.setSort(jj.optString("sort", ""));
                item.setSection(jj.optInt("section", -1));
                item.setName(jj.optString("name"));
                item.setTargetTag(jj.optString("targetTag"));
                item.setArticleId(jj.optString("articleId", ""));
                item.setPage(jj.optString("page", ""));
                item.setEffects(jj.optString("effects", ""));
                // A missing or non-numeric showType counts as 1, an image.
                item.setShowType(jj.optInt("showType", 1));
                item.setIsShowJump(jj.optInt("is_show_jump", 0));
                parseSources(jj, item);
                parseTracker(jj.optJSONObject("trackerUrl"), item);
                parsePosInfo(jj.optJSONObject("posInfoV"), item);
                //上报信息
                parsePlatformMonitoring(jj.optJSONArray("platformMonitoring")
                        , item);
                item.setAdhub_appId(jj.optString("adhub_appId", ""));
                item.setAdhub_spaceId(jj.optString("adhub_spaceId", ""));
                item.setAdhub_position(jj.optInt("adhub_position"));
                // Groups items by advType, creating a list for the first item of each type. Items
                // lacking advType all land under key -1, and order within each list follows the
                // response.
                if (!advList.getAdvMap().containsKey(item.getAdvType()))
                    advList.getAdvMap().put(item.getAdvType(),
                            new ArrayList<AdvList.AdvItem>());
                List<AdvList.AdvItem> advs = advList.getAdvMap().get(
                        item.getAdvType());
                advs.add(item);
            }
        }
    }

    /**
     * Writes the error text under the same cache name that getCacheKey returns.
     */
    @Override
    protected void onError(String error) {
        // 缓存
        CacheFiles.writeTextCache(AppConfig.getAdvCacheName(), error);
    }

    public AdvList getAdvList() {
        return advList;
    }

    // 响应监测替换
    public String replaceMacros(String oldLink) {
        // __OS__ is always replaced with 0, but every other placeholder is replaced only when its
        // value is non-empty, so an empty value leaves the literal placeholder in the link. For
        // example, with ip "x" and an empty mac, "o=__OS__&i=__IP__&m=__MAC__" becomes
        // "o=0&i=x&m=__MAC__".
        String os = "0";
        String newLink = oldLink.replace("__OS__", os);

        if (!TextUtils.isEmpty(mac)) {
            newLink = newLink.replace("__MAC__", mac);
        }

        if (!TextUtils.isEmpty(ip)) {
            newLink = newLink.replace("__IP__", ip);
        }

        if (!TextUtils.isEmpty(imei)) {
            newLink = newLink.replace("__IMEI__", imei);
        }

        // The hashed Android ID fills both __ANDROIDID__ and __IDFAANDROID__.
        if (!TextUtils.isEmpty(androidId)) {
            newLink = newLink.replace("__ANDROIDID__", androidId);
            newLink = newLink.replace("__IDFAANDROID__", androidId);
        }
        return newLink;
    }

    @Override
    protected String getCacheKey() {
        return AppConfig.getAdvCacheName();
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getAdvUrl(context);
    }
}
