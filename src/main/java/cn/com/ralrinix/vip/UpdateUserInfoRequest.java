/*
 * Sends profile edits for a user. uid, token, name, phone, city, address, the email argument and
 * the app id go into one JSON object sent as the "data" form part. handleData reads the response's
 * "error" object and copies its no and desc into an ApiResult returned by getResult. Nothing is
 * cached or saved.
 */
package cn.com.ralrinix.vip;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.obrafen.api.ApiRequest;
import cn.com.obrafen.api.ApiUrls;
import cn.com.obrafen.util.AppConfig;
import app.model.ApiResult;

import java.util.ArrayList;

import org.json.JSONObject;

public class UpdateUserInfoRequest extends ApiRequest {

    private ArrayList<ApiItem> entries = new ArrayList<ApiItem>();

    /**
     * Non-null from construction; no and desc keep their defaults until handleData runs.
     */
    private ApiResult result = new ApiResult();

    public UpdateUserInfoRequest(String uid, String usertoken, String name, String mobile, String city
    , String address, String email) {
        JSONObject data = new JSONObject();
        try {
            putParam(data, "uid", uid);
            // This request sends the token under "token", whereas the exchange-code requests use
            // "usertoken".
            putParam(data, "token", usertoken);
            putParam(data, "name", name);
            putParam(data, "phone", mobile);
            putParam(data, "city", city);
            putParam(data, "address", address);
            // The email argument is sent under the key "code".
            putParam(data, "code", email);
            putParam(data, "appid", String.valueOf(AppConfig.getAppId()));
        } catch (Exception ignored){}
        entries.add(new RequestPart("data",
                data.toString()));
        setEntries(entries);
    }

    @Override
    protected void saveData(String result) {

    }

    @Override
    protected void handleData(JSONObject jsonObject) {
        // Expects a non-null response that contains an "error" object; both are dereferenced
        // without checks.
        JSONObject data = jsonObject.optJSONObject("error");
        result.setNo(data.optInt("no"));
        result.setDesc(data.optString("desc"));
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
        return ApiUrls.getUpdateUserInfoUrl();
    }

    public ApiResult getResult() {
        return result;
    }

}
