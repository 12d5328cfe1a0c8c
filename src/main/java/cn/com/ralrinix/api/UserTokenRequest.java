/*
 * Sends the caller's uid and token, plus the app id from AppConfig, as one JSON string in a form
 * part named data, and reads the reply's code and msg into an ApiResult. The constructor fills the
 * part list that getPostParams hands out, getUrl supplies the token URL, and getResult only
 * reflects the reply once parseJson has run.
 */
package cn.com.ralrinix.api;

import java.util.ArrayList;

import org.json.JSONObject;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.obrafen.api.ApiRequest;
import cn.com.obrafen.util.AppConfig;
import app.model.ApiResult;

/**
 * 提交uid和token的请求
 */
public class UserTokenRequest extends ApiRequest {
    private ArrayList<ApiItem> params = new ArrayList<ApiItem>();
    private ApiResult result = new ApiResult();

    public UserTokenRequest(String uid, String token) {
        super();
        JSONObject json = new JSONObject();
        // If a putValue call throws, the exception is dropped and the part still goes out with the
        // keys put before it.
        try {
            putValue(json, "uid", uid);
            putValue(json, "token", token);
            putValue(json, "appid", String.valueOf(AppConfig.getAppId()));
        } catch (Exception e) {
        }
        RequestPart part = new RequestPart("data", json.toString());
        params.add(part);
        setParams(params);
    }

    @Override
    protected void parseJson(JSONObject json) {
        if (json != null) {
            // A missing code reads as 0 and a missing msg as an empty string; a null reply leaves
            // the result at its defaults.
            result.setNo(json.optInt("code", 0));
            result.setDesc(json.optString("msg", ""));
        }
    }

    @Override
    protected void parseString(String data) {
    }

    public ApiResult getResult() {
        return result;
    }

    protected void setParams(ArrayList<ApiItem> params) {
        this.params = params;
    }

    @Override
    protected ArrayList<ApiItem> getPostParams() {
        return params;
    }

    @Override
    protected String getPostBody() {
        return null;
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getTokenUrl();
    }

}
