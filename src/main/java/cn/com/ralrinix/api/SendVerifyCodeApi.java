/*
 * Asks the server to send a verification code. getRequestBody puts zone, phone, the current time,
 * the caller's type, a fixed "from" value and the app id into JSON, then returns that text as
 * encoded by DesCipher.encryptBase64 rather than as plain JSON. parseResponse copies the reply's
 * "error" no and desc into the ApiResult read through getResult.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.ApiItem;
import cn.com.drararel.api.ApiConstants;
import cn.com.drararel.unit.DesCipher;
import cn.com.obrafen.util.AppConfig;

import app.model.ApiResult;

import java.util.ArrayList;

import org.json.JSONObject;

public class SendVerifyCodeApi extends ApiConstants {
    private ArrayList<ApiItem> messages;
    private ApiResult result = new ApiResult();
    private String phone;
    private String zone;
    private int type;

    protected SendVerifyCodeApi(String zone, String phone, int type) {
        this.phone = phone;
        this.zone = zone;
        this.type = type;
    }

    @Override
    protected String getUrl() {
        return UserApiUrls.getSendVerifyCodeUrl();
    }

    @Override
    protected void onFailure(String url) {
    }

    @Override
    protected void parseResponse(JSONObject obj) {

        if (isNull(obj))
            return;
        JSONObject o = obj.optJSONObject("error");
        if (isNull(o))
            return;
        // Absent keys leave no at -1 and desc empty.
        result.setNo(o.optInt("no", -1));
        result.setDesc(o.optString("desc", ""));

    }

    @Override
    protected String getParams() {

        return null;
    }

    @Override
    protected String getRequestBody() {


        JSONObject obj = new JSONObject();
        String result = "";
        try {
            obj.put("phone", phone);
            obj.put("zone", zone);
            // The time is taken when the body is built, so each call produces a different body.
            obj.put("time", System.currentTimeMillis());
            obj.put("type", type);
            obj.put("from", "2");
            obj.put("appid",String.valueOf(AppConfig.getAppId()));
            // If building or encoding throws, the empty string is returned and sent as the body.
            result = DesCipher.encryptBase64(
                    "YOUR_KEY", obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  result;
    }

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
