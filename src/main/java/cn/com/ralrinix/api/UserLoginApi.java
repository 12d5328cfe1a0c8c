/*
 * Sends the uid, token and app id as one JSON string in a data part to the login URL, and inherits
 * everything except the URL from BaseApi.
 */
package cn.com.ralrinix.api;

import java.util.ArrayList;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.obrafen.util.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 以 uid、token、appid 组成的 data 参数发起请求
 */
public class UserLoginApi extends BaseApi {

    protected UserLoginApi(String uid, String token) {
        ArrayList<ApiItem> items = new ArrayList<ApiItem>();
        JSONObject object = new JSONObject();
        // A JSONException is only printed, and setItems is not called in that case.
        try {
            object.put("uid", uid);
            object.put("token", token);
            object.put("appid", AppConfig.getAppId());
            items.add(new RequestPart("data", object.toString()));
            setItems(items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getUserLoginUrl();
    }

}
