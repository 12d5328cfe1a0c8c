/*
 * Posts a JSON body to the notice URL and maps the whole JSON reply onto a NoticeEntryReal with
 * Gson. The body holds the notice app id, a user id and a token. The result is stored as the data
 * of one NoticeEntry, which getNotice returns.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.NoticeEntry;
import cn.com.obrafen.util.AppConfig;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class NoticeRequest extends ApiRequest {
    private NoticeEntry notice = new NoticeEntry();
    private String requestJson;

    public NoticeRequest(Context context, String uid, String token) {
        // If putting a field fails, the exception is printed and requestJson stays null, so
        // getBody returns null.
        try {
            JSONObject json = new JSONObject();
            json.put("appid", AppConfig.getNoticeAppId());
            json.put("uid", uid);
            json.put("token", token);
            requestJson = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void parseJson(JSONObject json) {
        if (null == json) {
            return;
        }

        // The parsed reply is turned back into a string so that Gson can bind it to
        // NoticeEntryReal, and a new Gson instance is made on each parse.
        notice.setData(new Gson().fromJson(json.toString(), NoticeEntry.NoticeEntryReal.class));

    }

    @Override
    protected void handleError(String str) {

    }

    public NoticeEntry getNotice() {
        return notice;
    }

    @Override
    protected String getExtraParams() {
        return null;
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getNoticeUrl();
    }

    @Override
    protected String getBody() {
        return requestJson;
    }
}
