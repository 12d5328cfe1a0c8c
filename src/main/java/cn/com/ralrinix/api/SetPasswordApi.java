/*
 * Builds the request that sets a new password: username, phone zone and app id always go into a
 * JSON object, which is passed without encryption as the single "data" part to setPostParams, and
 * the URL comes from ApiUrls.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.RequestPart;
import cn.com.obrafen.ApiItem;
import cn.com.obrafen.util.AppConfig;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPasswordApi extends BaseApi {
    /**
     * 修改密码接口
     * 
     * @param username 用户名
     * @param code    验证码
     * @param newpassword 找回密码需新的密码参数
     * @param phonezone 电话区号
     */
    protected SetPasswordApi(String username, String code,
            String newpassword, String phonezone) {
        ArrayList<ApiItem> args = new ArrayList<ApiItem>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("username", username);
            obj.put("phonezone", phonezone);
            // Here the app id is stored as its raw value, not turned into a string as in the login
            // request.
            obj.put("appid", AppConfig.getAppId());
            // Code and new password are optional: a null value leaves that key out of the JSON
            // rather than writing a null.
            if (code != null)
                obj.put("code", code);
            if (newpassword != null)
                obj.put("newpassword", newpassword);
            RequestPart part = new RequestPart("data", obj.toString());
            args.add(part);
            setPostParams(args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getSetPasswordUrl();
    }
}
