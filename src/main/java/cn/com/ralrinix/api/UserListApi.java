/*
 * Looks up profile data for a set of user ids, and setUids must be called before the URL is built.
 * getUrl turns the set into a comma-separated "uids" query value. parseResponse turns each "user"
 * entry into a UserInfo, adds it to both the list and the uid map of Users, and then saves the
 * list to UserInfoCache. Caching of the whole answer is on by default and is switched through
 * setCache.
 */
package cn.com.ralrinix.api;

import android.content.Context;
import android.util.Log;

import cache.UserInfoCache;

import cn.com.drararel.api.ApiConstants;
import cn.com.ralrinix.model.Users;

import app.model.UserInfo;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserListApi extends ApiConstants {
    private Users users = new Users();
    private Set<String> uids;
    private String uidParam;
    private UserInfoCache userStore;
    private boolean cache = true;

    public UserListApi(Context context) {
        userStore = UserInfoCache.getInstance(context);
    }

    @Override
    protected void parseResponse(JSONObject obj) {
        JSONArray subArray = obj.optJSONArray("user");

        Log.v("user", obj.toString());
        // An absent or empty "user" array returns before anything is saved to the cache.
        if (isEmpty(subArray))
            return;
        int size = subArray.length();
        for (int i = 0; i < size; ++i) {
            JSONObject value = subArray.optJSONObject(i);

            if (isNull(value))
                continue;

            UserInfo ui = new UserInfo();
            ui.setUid(value.optString("uid", ""));
            ui.setUserName(value.optString("username", ""));
            ui.setNickName(value.optString("nickname", ""));
            ui.setAvatar(value.optString("avatar", ""));

            // Users accumulates across parses: a repeated uid replaces its map entry but appears
            // twice in the list.
            users.getUserList().add(ui);
            users.getUserInfoMap().put(ui.getUid(), ui);
        }
        // cache user info
        userStore.saveUsers(users.getUserList());
    }

    @Override
    protected void onFailure(String url) {

    }

    public Users getUsers() {
        return users;
    }

    /** false: the answer is neither read from nor stored in the cache. */
    public void setCache(boolean cache) {
        this.cache = cache;
    }

    @Override
    protected String getCacheKey() {
        return cache ? super.getCacheKey() : null;
    }

    public void setUids(Set<String> uids) {
        this.uids = uids;

    }

    @Override
    protected String getParams() {

        return null;
    }

    @Override
    protected String getUrl() {
        StringBuilder sb = new StringBuilder();
        // The ids appear in the Set's iteration order.
        for (String uid : uids) {
            sb.append(uid);
            sb.append(",");
        }
        String url = sb.toString();
        // For {"7","9"} the builder holds "7,9," and the trailing comma is cut, giving
        // "&uids=7,9". With an empty set the cut is skipped and uidParam keeps its earlier value,
        // which is null on a fresh instance.
        if (url.length() > 0)
            uidParam = url.substring(0, url.length() - 1);
        return UserApiUrls.getUserListUrl() + "&uids=" + uidParam;
    }


}
