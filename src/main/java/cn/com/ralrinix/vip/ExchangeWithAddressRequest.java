/*
 * Redeems an exchange code together with a delivery address. Identity, app id and code go into a
 * "data" JSON part, and name, tel, detail, province and city go into a separate "address" part.
 * handleData fills the same CheckExchangeCodeEntry model used by the check request, but only
 * error_no, error_desc, goodsname and endtime are set. There is no cache file name and no saved
 * data.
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
 * 填写地址兑换码
 *
 */

public class ExchangeWithAddressRequest extends ApiRequest {

    /**
     * Holds two parts after construction, "data" first and then "address".
     */
    private ArrayList<ApiItem> entries = new ArrayList<ApiItem>();

    /**
     * Non-null from construction; it is filled only when handleData gets a non-null response.
     */
    private CheckExchangeCodeEntry result = new CheckExchangeCodeEntry();

    private Context context;

    public ExchangeWithAddressRequest(String uid,String usertoken,String code,String name,String tel
            ,String detail,String provincename,String cityname, Context context) {
        this.context=context;
        JSONObject data = new JSONObject();
        JSONObject address = new JSONObject();
        try {
            putParam(data, "uid", uid);
            putParam(data, "usertoken", usertoken);
            putParam(data, "appid", String.valueOf(AppConfig.getAppId()));
            putParam(data, "code", code);

            putParam(address, "name", name);
            putParam(address, "tel", tel);
            putParam(address, "detail", detail);
            putParam(address, "provincename", provincename);
            putParam(address, "cityname", cityname);
            // areaname and zipcode are always sent as empty strings; the caller cannot supply
            // them.
            putParam(address, "areaname", "");
            putParam(address, "zipcode", "");
        } catch (Exception ignored){}
        entries.add(new RequestPart("data",data.toString()));
        entries.add(new RequestPart("address",address.toString()));
        setEntries(entries);
    }

    @Override
    protected void saveData(String result) {

    }

    @Override
    protected void handleData(JSONObject jsonObject) {
        if(jsonObject!=null){
            // A missing error_no becomes -1, so an absent code is not read as 0, the value
            // CheckExchangeCodeRequest would give.
            result.setError_no(jsonObject.optInt("error_no",-1));
            // org.json returns "" rather than null for a missing key.
            result.setError_desc(jsonObject.optString("error_desc"));
            JSONObject data=jsonObject.optJSONObject("data");
            // The bean is always set on the result, so getData is non-null even when the response
            // has no "data" object.
            CheckExchangeCodeEntry.DataBean dataBean=new CheckExchangeCodeEntry.DataBean();
            if(data!=null){
                dataBean.setGoodsname(data.optString("goodsname"));
                dataBean.setEndtime(data.optString("endtime"));
            }
            result.setData(dataBean);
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
        return ApiUrls.getExchangeWithAddressUrl();
    }

    public CheckExchangeCodeEntry getResult(){
        return result;
    }

}
