/*
 * Sends a pay-password setup request as a hand-built JSON post body and maps the JSON reply onto a
 * SetPayPwEntry through Gson; nothing is cached and the cache key is null.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.api.ApiRequest;
import cn.com.obrafen.api.UrlMaker;
import cn.com.ralrinix.model.SetPayPwEntry;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 设置支付密码
 */
public class SetPayPasswordRequest extends ApiRequest {
    private SetPayPwEntry payPwEntry = new SetPayPwEntry();
    private String postBody;

    public SetPayPasswordRequest(String uid, String usertoken, int appId,
            String password, String code) {
        super();
        // JSONObject.quote escapes each string value, while appId is an int wrapped in quotes, so
        // appId 7 is sent as "appid":"7".
        postBody = "{\"appid\":\"" + appId + "\",\"uid\":" + JSONObject.quote(uid)
                + ",\"password\":" + JSONObject.quote(password)
                + ",\"code\":" + JSONObject.quote(code)
                + ",\"usertoken\":" + JSONObject.quote(usertoken) + "}";
    }

    @Override
    protected void parseResponse(JSONObject json) {
        if (json != null) {
            // The reply is serialized back to text and deserialized into SetPayPwEntryReal; a null
            // reply leaves the entry's data unset.
            payPwEntry.setData(new Gson().fromJson(json.toString(),
                    SetPayPwEntry.SetPayPwEntryReal.class));
        }
    }

    @Override
    protected void cacheResponse(String data) {
    }

    public SetPayPwEntry getPayPwEntry() {
        return payPwEntry;
    }

    @Override
    protected String getCacheKey() {
        return null;
    }

    @Override
    protected String getPostBody() {
        return postBody;
    }

    @Override
    protected String getUrl() {
        return UrlMaker.getSetPayPasswordUrl();
    }
}
