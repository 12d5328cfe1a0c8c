/*
 * Requests a user's profile: getPostBody puts uid, token, platform, a fixed app version and the
 * app id into a JSON body, and parseJson keeps only the response's code and msg in an ApiResult
 * read through getResult.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.api.ApiRequest;
import cn.com.obrafen.util.AppConfig;
import app.model.ApiResult;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 获取用户详细信息接口
 */
public class UserInfoApi extends ApiRequest {
    private String uid;
    private String token;
    private ApiResult result;
    private ArrayList<ApiItem> items = new ArrayList<ApiItem>();

    public UserInfoApi(String uid, String token) {
        this.uid = uid;
        this.token = token;
        result = new ApiResult();
    }

    @Override
    protected void saveData(String msg) {
    }

    @Override
    protected void parseJson(JSONObject json) {
        // A null response returns early and leaves result as the fresh ApiResult made in the
        // constructor.
        if (json == null)
            return;
        // A missing code becomes 0 and a missing msg becomes an empty string.
        result.setNo(json.optInt("code", 0));
        result.setDesc(json.optString("msg", ""));
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getUserInfoUrl();
    }

    @Override
    protected String getPostBody() {
        JSONObject json = new JSONObject();
        // Any exception from addParam is ignored, so the body holds whatever fields were added
        // before it.
        try {
            addParam(json, "uid", uid);
            addParam(json, "token", token);
            addParam(json, "type", "android");
            addParam(json, "app_version", "6.3.2");
            addParam(json, "appid", "" + AppConfig.getAppId());
        } catch (Exception e) {
        }
        return json.toString();
    }

    @Override
    protected String getDefaultFileName() {
        return null;
    }

    /** 获取数据结果 */
    public ApiResult getResult() {
        return result;
    }

    protected void setItems(ArrayList<ApiItem> items) {
        this.items = items;
    }
}
