/*
 * Fetches the list of sources a user follows. It posts uid, type, user token and app id, then maps
 * the JSON reply onto a FollowListEntry with Gson.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.FollowListEntry;
import cn.com.obrafen.util.AppConfig;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 关注列表
 *
 */
class FollowListApi extends ApiRequest {
    private FollowListEntry followList;
    private String url;
    private String body;

    public FollowListApi(Context context, String uid, String usertoken, int type) {
        followList = new FollowListEntry();
        // The stored "follow_updatetime" value is read once at construction and built into the
        // URL.
        url = ApiUrls.getFollowListUrl(uid, UserUtils.getString(context,
                "follow_updatetime"));
        // Same shape as the follow-articles body but without an offset; all values are sent as
        // JSON strings.
        body = "{\"uid\":\"" + uid + "\",\"type\":\"" + type + "\",\"usertoken\":\"" + usertoken + "\",\"appid\":\"" + AppConfig.getAppId() + "\"}";
    }

    @Override
    protected void parseResponse(JSONObject json) {
        if (json == null) return;
        Gson gson = new Gson();
        FollowListEntry.FollowListEntryReal followListEntryReal = gson.fromJson(json.toString(), FollowListEntry.FollowListEntryReal.class);
        // A null response returns early, leaving the entry without a real entry, and getEntry
        // still returns that object.
        followList.setRealEntry(followListEntryReal);
    }

    @Override
    protected void parseText(String text) {

    }

    public Entry getEntry() {
        return followList;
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
