/*
 * Parses the VIP info response into the inherited userInfo: the error code and message, and a vip
 * flag.
 */
package cn.com.ralrinix.vip;

import app.model.ApiResult;
import cn.com.ralrinix.api.BaseApi;
import cn.com.ralrinix.api.UserApiUrls;

import org.json.JSONObject;

/**
 * vip信息: the VIP state the server holds ({"error":{code,msg}, isvip, ...}).
 */
public class VipInfoRequest extends BaseApi {

    @Override
    protected void parseUser(JSONObject json) {
        // With no "error" object the code is -1 and the message empty; a missing "code" or "msg"
        // inside it falls back the same way.
        JSONObject e = json.optJSONObject("error");
        ApiResult error = new ApiResult();
        error.setNo(e == null ? -1 : e.optInt("code", -1));
        error.setDesc(e == null ? "" : e.optString("msg", ""));
        userInfo.setError(error);
        // Only isvip equal to 1 counts. A value of 0 or 2, or a missing key, all give false.
        userInfo.setVip(json.optInt("isvip", 0) == 1);
    }

    @Override
    protected String getUrl() {
        return UserApiUrls.getVipInfoUrl();
    }
}
