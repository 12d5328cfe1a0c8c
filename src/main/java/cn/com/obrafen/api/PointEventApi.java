/*
 * Reports a user event to the points service and holds the reply. The constructor builds the whole
 * JSON body once: app id, uid, token and a one-element pointdata array with rule id, point count
 * and resource. The URL comes from ApiUrls.getAddPointUrl. parseResponse maps the reply with Gson
 * into the AddPointOutEntry returned by getEntry.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.AddPointOutEntry;
import cn.com.obrafen.util.AppConfig;

import com.google.gson.Gson;

import org.json.JSONObject;

public class PointEventApi extends ApiRequest {
    /**
     * Rule id values a caller can pass as ruleId; each string is sent exactly as written.
     */
    public static final String EVENT_BIND_PHONE = "EVENT_USER_BINDPHONE";
    public static final String EVENT_LOGIN = "EVENT_USER_LOGIN";
    public static final String EVENT_ARTICLE_READ = "EVENT_ARTILCE_READ";
    public static final String EVENT_ARTICLE_SHARE = "EVENT_ARTILCE_SHARE";
    public static final String EVENT_CONSUME_GOODS = "EVENT_CONSUME_GOODS";
    public static final String EVENT_CONSUME_FINANCE = "EVENT_CONSUME_FINANCIA";

    private String requestBody;// 请求体
    private AddPointOutEntry pointEntry = new AddPointOutEntry();

    public PointEventApi(Context context, String uid, String userToken, String ruleId, int pointNum, String resource) {
        // appid, uid and pointnum go in without quotes, so their text is placed raw into the JSON.
        requestBody = "{\"PointApiRequest\":{\"appid\":" + AppConfig.getAppId() + ",\"uid\":" + uid + ",\"usertoken\":\"" + userToken + "\"," +
                "\"pointdata\":[{\"ruleId\":\"" + ruleId + "\",\"pointnum\":" + pointNum + ",\"resource\":\"" + resource + "\"}]}}";
    }

    @Override
    protected void parseResponse(JSONObject data) {
        Gson gson = new Gson();
        AddPointOutEntry.AddPointOutEntry2 entry = gson.fromJson(data.toString(), AddPointOutEntry.AddPointOutEntry2.class);

        pointEntry.setData(entry);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getAddPointUrl();
    }

    @Override
    protected void onError(String error) {

    }

    public AddPointOutEntry getEntry() {
        return pointEntry;
    }

    @Override
    protected String getParams() {
        return null;
    }

    @Override
    protected String getBody() {
        return requestBody;
    }

}
