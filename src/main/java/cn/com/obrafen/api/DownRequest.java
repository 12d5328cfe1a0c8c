/*
 * Sends a request to the down URL with caching switched off, and turns the reply's "result" field
 * into the success flag of a Down object that getDown returns.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.Down;

import org.json.JSONObject;

public class DownRequest extends ApiRequest {
    private Down down;
    private String url = "";

    protected DownRequest(Context context) {
        url = ApiUrls.getDownUrl(context);
        down = new Down();
        setCacheEnabled(false);
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    protected void parseJson(JSONObject json) {
        if (null == json) {
            return;
        }
        // Only the exact string "true" counts as success; a missing field falls back to "false",
        // so the flag is set to false.
        down.setSuccess(json.optString("result", "false").equals("true"));
    }

    protected Down getDown() {
        return down;
    }

    @Override
    protected String getExtraParams() {
        return "";
    }

    @Override
    protected void handleError(String str) {

    }

}
