/*
 * Fetches the user's recommended tags. The constructor builds a JSON body from the stored uid,
 * token and app id, and getParams sends that body to the recommend-tag URL. parseJson fills one
 * UserRecommendEntry with reading-history and followed tags, which callers read through
 * getRecommendEntry. Nothing is cached, since saveCache is empty and the cache key is empty.
 */
package cn.com.obrafen.api;

import android.content.Context;
import android.util.Log;

import cn.com.obrafen.model.UserRecommendEntry;
import cn.com.obrafen.util.AppConfig;
import cn.com.drararel.unit.UserUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendTagRequest extends ApiRequest {

    private Context context;
    private String paramsJson;
    private UserRecommendEntry recommendEntry;

    protected RecommendTagRequest(Context context) {
        this.context = context;
        recommendEntry = new UserRecommendEntry();
        // The body is built once here, so it carries the uid and token held when the request was
        // created, not any later values.
        paramsJson = "{\"uid\":\"" + UserUtils.getUid(context)
                + "\",\"usertoken\":\"" + UserUtils.getToken(context)
                + "\",\"appid\":\"" + AppConfig.getAppId() + "\"" + "}";
    }

    @Override
    protected void parseJson(JSONObject object) throws JSONException {
        if (object == null) {
            return;
        }
        Log.e("GetRecommendTagOperate", object.toString());
        JSONObject dataObject = object.optJSONObject("data");
        if (dataObject != null) {
            JSONArray historyTagsArray = dataObject.optJSONArray(
                    "reading_history_tags");
            // A missing or empty array leaves the previous list untouched; only a non-empty array
            // clears it and refills it, so a reused request keeps its old tags when the server
            // sends none.
            if (historyTagsArray != null && historyTagsArray.length() > 0) {
                recommendEntry.reading_history_tags.clear();
                int length = historyTagsArray.length();
                for (int i = 0; i < length; i++) {
                    String tag = historyTagsArray.getString(i);
                    recommendEntry.reading_history_tags.add(tag);
                }
            }

            JSONArray followingTagsArray = dataObject.optJSONArray(
                    "following_tags");
            // Followed tags follow the same replace-only-when-non-empty rule as the history tags.
            if (followingTagsArray != null && followingTagsArray.length() > 0) {
                recommendEntry.following_tags.clear();
                int length = followingTagsArray.length();
                for (int i = 0; i < length; i++) {
                    String tag = followingTagsArray.getString(i);
                    recommendEntry.following_tags.add(tag);
                }
            }
        }
    }

    @Override
    protected void saveCache(String data) {

    }

    protected UserRecommendEntry getRecommendEntry() {
        return recommendEntry;
    }

    @Override
    protected String getCacheKey() {
        return "";
    }

    @Override
    protected String getParams() {
        return paramsJson;
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getRecommendTagUrl();
    }
}
