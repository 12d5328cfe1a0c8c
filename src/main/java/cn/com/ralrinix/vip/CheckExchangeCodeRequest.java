/*
 * Builds the request that checks an exchange code. The constructor packs uid, usertoken, the app
 * id and the code into one JSON object and sends it as the single "data" form part. handleData
 * copies the response's error fields and selected "data" fields into a CheckExchangeCodeEntry,
 * which is then read through getResult. saveData does nothing, and getCacheFileName returns null.
 */
package cn.com.ralrinix.vip;

import android.content.Context;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.obrafen.api.ApiRequest;
import cn.com.obrafen.api.ApiUrls;
import cn.com.obrafen.util.AppConfig;
import cn.com.ralrinix.model.CheckExchangeCodeEntry;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 验证兑换码
 *
 */

public class CheckExchangeCodeRequest  extends ApiRequest {

    /**
     * Form parts returned by getPostParams; the constructor adds exactly one, named "data".
     */
    private ArrayList<ApiItem> entries = new ArrayList<ApiItem>();

    /**
     * Created up front, so getResult never returns null, but its fields keep their defaults until
     * handleData runs with a non-null response.
     */
    private CheckExchangeCodeEntry result = new CheckExchangeCodeEntry();
    private Context context;

    public CheckExchangeCodeRequest(String uid,String usertoken,String code,Context context) {
        this.context=context;
        JSONObject data = new JSONObject();
        try {
            putParam(data, "uid", uid);
            putParam(data, "usertoken", usertoken);
            putParam(data, "appid", String.valueOf(AppConfig.getAppId()));
            putParam(data, "code", code);
        } catch (Exception ignored){}
        entries.add(new RequestPart("data",data.toString()));
        setEntries(entries);
    }

    @Override
    protected void saveData(String result) {

    }

    @Override
    protected void handleData(JSONObject jsonObject) {
        // A null response leaves result untouched.
        if(jsonObject!=null){
            // optInt yields 0 when "error_no" is absent, unlike the -1 default in
            // ExchangeWithAddressRequest.
            result.setError_no(jsonObject.optInt("error_no"));
            result.setError_desc(jsonObject.optString("error_desc",""));
            // The bean is attached even when "data" is missing, so getData is non-null after
            // handling and its fields stay at their defaults.
            CheckExchangeCodeEntry.DataBean data=new CheckExchangeCodeEntry.DataBean();
            JSONObject dataJson=jsonObject.optJSONObject("data");
            if(dataJson!=null){
                data.setGoodsname(dataJson.optString("goodsname",""));
                data.setIsvip(dataJson.optString("isvip"));
                data.setNeedaddress(dataJson.optString("needaddress"));
                data.setShowaddressinput(dataJson.optString("showaddressinput"));
                // The pid value is read from the key "app1_vip_1", not from a "pid" key.
                data.setPid(dataJson.optString("app1_vip_1"));
            }
            result.setData(data);
        }
    }

    @Override
    protected ArrayList<ApiItem> getPostParams() {
        return entries;
    }

    protected void setEntries(ArrayList<ApiItem> entries) {
        this.entries = entries;
    }

    @Override
    protected String getCacheFileName() {
        return null;
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getCheckExchangeCodeUrl();
    }

    public CheckExchangeCodeEntry getResult(){
        return result;
    }
}
