/*
 * Requests one page of articles from followed sources for a user by posting a JSON body, then maps
 * the whole JSON reply onto a FollowArticlesEntry with Gson.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.FollowArticlesEntry;
import cn.com.obrafen.util.AppConfig;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

class FollowArticlesApi extends ApiRequest {
    private FollowArticlesEntry followArticles;
    private String url;
    private String body;

    public FollowArticlesApi(Context context, String uid, String usertoken, int offset, int type) {
        followArticles = new FollowArticlesEntry();
        // The stored "follow_updatetime" value is read once, here, so a later change to it does
        // not affect this request's URL.
        url = ApiUrls.getFollowArticlesUrl(uid, UserUtils.getString(context, "follow_updatetime"));
        // Every value, including the numeric type and offset, is sent as a JSON string; for
        // example, offset 20 becomes "20".
        body = "{\"uid\":\"" + uid + "\",\"type\":\"" + type + "\",\"offset\":\"" + offset + "\",\"usertoken\":\"" + usertoken + "\",\"appid\":\"" + AppConfig.getAppId() + "\"}";
    }

    @Override
    protected void parseResponse(JSONObject json) {
        if (json == null) return;
        Gson gson = new Gson();
        FollowArticlesEntry.FollowArticlesEntryReal followArticlesEntryReal = gson.fromJson(json.toString(), FollowArticlesEntry.FollowArticlesEntryReal.class);
        // getEntry returns this same object from construction on, so before a response, or after a
        // null one, its data stays unset.
        followArticles.setData(followArticlesEntryReal);
    }

    @Override
    protected void parseText(String text) {

    }

    public Entry getEntry() {
        return followArticles;
    }

    @Override
    protected String getExtraBody() {
        return null;
    }

    @Override
    protected String getBody() {
        return body;
    }

    @Override
    protected String getUrl() {
        return url;
    }
}
