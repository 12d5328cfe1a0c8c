/*
 * Sends a follow or unfollow request. Its JSON body is assembled once in the constructor and
 * returned from getRequestJson, and the response is mapped onto FollowEntry.FollowEntryReal with
 * Gson. getEntry exposes the result only as its Entry supertype.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.FollowEntry;
import cn.com.obrafen.util.AppConfig;
import cn.com.drararel.model.Entry;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 关注/取消关注接口
 */
class FollowApi extends ApiRequest {
    private String url;
    private String requestJson;
    // 关注/取消关注结果参数
    private FollowEntry entry;

    public FollowApi(Context context, String uid, String usertoken,
                     String followid, int status, int type) {
        entry = new FollowEntry();
        this.url = ApiUrls.getFollowUrl(uid);
        // Every value is written as a JSON string, numbers included: status 1 and type 2 give
        // "status":"1" and "type":"2". The app id from AppConfig comes last.
        requestJson = "{\"uid\":\"" + uid + "\",\"type\":\"" + type
                + "\",\"usertoken\":\"" + usertoken + "\",\"followid\":\""
                + followid + "\",\"status\":\"" + status + "\",\"appid\":\""
                + AppConfig.getAppId() + "\"}";
    }

    @Override
    protected String getCacheKey() {
        return null;
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    protected String getRequestJson() {
        return requestJson;
    }

    @Override
    protected void parseResponse(JSONObject j) {
        if (j == null)
            return;
        Gson gson = new Gson();
        entry.setEntryReal(gson.fromJson(j.toString(),
                FollowEntry.FollowEntryReal.class));
    }

    @Override
    protected void onError(String error) {

    }

    public Entry getEntry() {
        return entry;
    }

}
