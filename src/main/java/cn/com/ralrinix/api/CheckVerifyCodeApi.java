/*
 * Checks a phone verification code. The zone, phone and code given to the constructor go into a
 * JSON body with the current time and the app id, and the request is sent with two device headers.
 * parseResponse records the reply's "error" no and desc in the ApiResult from getResult. That
 * result exists from construction, so callers always get a non-null object, which still holds its
 * initial values when no error object came back.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.ApiItem;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.api.ApiConstants;
import cn.com.obrafen.util.AppConfig;

import app.model.ApiResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CheckVerifyCodeApi extends ApiConstants {
    private ArrayList<ApiItem> messages;
    private ApiResult result = new ApiResult();
    private String phone;
    private String code;
    private String zone;

    protected CheckVerifyCodeApi(String zone, String phone, String code) {
        this.phone = phone;
        this.zone = zone;
        this.code = code;
    }

    @Override
    protected String getUrl() {
        return UserApiUrls.getCheckVerifyCodeUrl();
    }

    @Override
    protected void onFailure(String url) {
    }

    @Override
    protected void parseResponse(JSONObject obj) {

        // A missing body or a missing "error" object leaves result untouched.
        if (isNull(obj))
            return;
        JSONObject o = obj.optJSONObject("error");
        if (isNull(o))
            return;
        // When the keys are absent, no becomes -1 and desc becomes an empty string.
        result.setNo(o.optInt("no", -1));
        result.setDesc(o.optString("desc", ""));

    }

    @Override
    protected String getParams() {

        return null;
    }

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("X-SLATE-DEVICEID", "1");
        headers.put("X-SLATE-DEVICETYPE", "" + SlateApplication.deviceType);
        return headers;
    }

    @Override
    protected String getRequestBody() {


        JSONObject obj = new JSONObject();
        // If any put throws, this empty string is returned and sent as the body.
        String result = "";
        try {
            obj.put("phone", phone);
            obj.put("phonezone", zone);
            obj.put("code", code);
            obj.put("time", System.currentTimeMillis());

            obj.put("appid", String.valueOf(AppConfig.getAppId()));
            result = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * messages stays null unless set here; getMessages returns whatever was last set.
     */
    protected void setMessages(ArrayList<ApiItem> messages) {
        this.messages = messages;
    }

    @Override
    protected ArrayList<ApiItem> getMessages() {
        return messages;
    }

    public ApiResult getResult() {
        return result;
    }
}
