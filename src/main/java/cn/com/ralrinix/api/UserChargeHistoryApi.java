/*
 * Asks the charge-history URL for a user's records using a raw JSON request body instead of form
 * parts. Gson maps the whole reply onto UserChargeHistoryEntryReal, which is stored inside the
 * entry that getEntry returns.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.api.ApiRequest;
import cn.com.ralrinix.model.UserChargeHistoryEntry;

import com.google.gson.Gson;

import org.json.JSONObject;

public class UserChargeHistoryApi extends ApiRequest {

    private UserChargeHistoryEntry entry;// api返回数据

    private String requestBody;

    public UserChargeHistoryApi(String uid, String usertoken, int appId) {
        this.entry = new UserChargeHistoryEntry();
        // The body is built by joining strings, with uid inserted without quotes and usertoken
        // quoted. For example, appId 7, uid 15 and token ab give
        // {"appid":7,"uid":15,"usertoken":"ab"}.
        this.requestBody = "{\"appid\":" + appId + ",\"uid\":" + uid + ",\"usertoken\":\"" + usertoken + "\"}";
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getUserChargeHistoryUrl();
    }

    @Override
    protected String getBody() {
        return null;
    }

    @Override
    protected String getRequestBody() {
        return requestBody;
    }

    @Override
    protected void parseResponse(JSONObject json) {
        if (null != json) {
            Gson gson = new Gson();
            UserChargeHistoryEntry.UserChargeHistoryEntryReal entryreal = gson.fromJson(json.toString(), UserChargeHistoryEntry.UserChargeHistoryEntryReal.class);
            entry.setData(entryreal);
        }

    }

    @Override
    protected void handleError(String error) {

    }

    public UserChargeHistoryEntry getEntry() {
        return entry;
    }


}
