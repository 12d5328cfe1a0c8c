/*
 * Builds an ad request for a given app id and space id, then parses the reply. The constructor
 * gathers app, device, network and location details into an OtherAdvRequestEntry and serializes it
 * once with Gson into parmJson, which getRequestJson returns. As a result, the timestamp and
 * device values reflect construction time, not send time. parseResponse maps the reply onto
 * OtherAdvResultEntry inside the result that getResult returns.
 */
package cn.com.obrafen.api;

import android.content.Context;
import android.webkit.WebView;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.model.OtherAdvRequestEntry;
import cn.com.obrafen.model.OtherAdvResultEntryOut;
import cn.com.drararel.unit.AppLog;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.Md5Utils;
import cn.com.drararel.unit.SystemUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class OtherAdvApi extends ApiRequest {

    private ArrayList<ApiItem> items;
    private OtherAdvResultEntryOut result;
    private String parmJson;

    public OtherAdvApi(String appid, String spaceid, Context context) {
        // baseContext is the inherited field, and it must be set first because the calls below
        // read it.
        this.baseContext = context;
        result = new OtherAdvResultEntryOut();
        Gson gson = new Gson();
        OtherAdvRequestEntry bodyEntry = new OtherAdvRequestEntry();
        bodyEntry.setVersion("1.8.7");
        bodyEntry.setSrcType(1);
        bodyEntry.setReqType(1);
        // Seconds since the epoch, narrowed to int.
        bodyEntry.setTimeStamp((int) (System.currentTimeMillis() / 1000));
        bodyEntry.setAppid(appid);
        bodyEntry.setAppVersion(AppUtils.getVersionName(baseContext));
        //设备信息
        OtherAdvRequestEntry.DevInfoBean devInfoBean = new OtherAdvRequestEntry.DevInfoBean();
        // The SDK UID is the MD5 of the IMEI and the Android ID joined together, so it changes if
        // either value changes.
        devInfoBean.setSdkUID(Md5Utils.md5(AppUtils.getImei(baseContext) + AppUtils.getAndroidId(baseContext)));
        devInfoBean.setImei(AppUtils.getImei(baseContext));
        devInfoBean.setOs(SystemUtils.getOsVersion());
        devInfoBean.setPlatform(2);
        devInfoBean.setDevType(1);
        devInfoBean.setBrand(SystemUtils.getBrand());
        devInfoBean.setModel(SystemUtils.getModel());
        devInfoBean.setResolution(SystemUtils.getScreenResolution(baseContext));
        devInfoBean.setScreenSize(SystemUtils.getScreenInches(baseContext));
        devInfoBean.setLanguage(SystemUtils.getLanguage());
        devInfoBean.setDensity(SystemUtils.getDensityDpi(baseContext));
        devInfoBean.setAndroidID(AppUtils.getAndroidId(baseContext));
        bodyEntry.setDevInfo(devInfoBean);
        //环境信息
        OtherAdvRequestEntry.EnvInfoBean envInfoBean = new OtherAdvRequestEntry.EnvInfoBean();
        // The network type and operator type are sent in their string form.
        envInfoBean.setNet("" + SystemUtils.getNetworkType(baseContext));
        envInfoBean.setIsp("" + SystemUtils.getSimOperatorType(baseContext));
        envInfoBean.setIp(SystemUtils.getWifiIp(baseContext));
        // A WebView is created here only to read its default user agent string.
        envInfoBean.setUserAgent(new WebView(baseContext).getSettings().getUserAgentString());
        OtherAdvRequestEntry.EnvInfoBean.GeoBean geoBean = new OtherAdvRequestEntry.EnvInfoBean.GeoBean();
        // Null coordinates are sent as empty strings.
        geoBean.setLongitude(CommonApplication.longitude == null ? "" : CommonApplication.longitude);
        geoBean.setLatitude(CommonApplication.latitude == null ? "" : CommonApplication.latitude);
        envInfoBean.setGeo(geoBean);
        bodyEntry.setEnvInfo(envInfoBean);
        //请求广告信息
        ArrayList<OtherAdvRequestEntry.AdReqInfoBean> adReqInfoBeanArraylist = new ArrayList<>();
        // Exactly one ad request entry is sent, for the given space id with screen status 1.
        OtherAdvRequestEntry.AdReqInfoBean adReqInfoBean = new OtherAdvRequestEntry.AdReqInfoBean();
        adReqInfoBean.setScreenStatus(1);
        adReqInfoBean.setSpaceID(spaceid);
        adReqInfoBeanArraylist.add(adReqInfoBean);
        bodyEntry.setAdReqInfo(adReqInfoBeanArraylist);
        parmJson = gson.toJson(bodyEntry);
        AppLog.debug(getClass().toString(), "parmJson:" + parmJson);
    }

    @Override
    protected void parseResponse(JSONObject jsonObject) {
        Gson gson = new Gson();
        // The whole response goes to Gson, so OtherAdvResultEntry's field names must match the
        // reply's keys.
        result.setOtherAdvResultEntry(gson.fromJson(jsonObject.toString(), OtherAdvResultEntryOut.OtherAdvResultEntry.class));
    }

    @Override
    protected void onError(String error) {

    }

    public OtherAdvResultEntryOut getResult() {
        return result;
    }

    protected void setItems(ArrayList<ApiItem> items) {
        this.items = items;
    }

    @Override
    protected String getCacheKey() {
        return null;
    }

    @Override
    public String getRequestJson() {
        return this.parmJson;
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getOtherAdvUrl();
    }
}
