/*
 * Builds a change-password request whose single multipart field "data" carries a JSON object with
 * uid, token, app id, username and the old and new passwords, sent to the change-password URL.
 */
package cn.com.ralrinix.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.ralrinix.util.ApiUtils;

/**
 * 修改密码
 * 
 * @param uid 用户的uid
 * @param token 此用户的token
 * @param username 用户名
 * @param password 原密码
 * @param newpassword 新密码
 */
public class ChangePasswordRequest extends BaseApi {

    protected ChangePasswordRequest(String uid, String token, String username,
            String password, String newpassword) {
        super();
        List<ApiItem> items = new ArrayList<ApiItem>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            jsonObject.put("appid", ApiUtils.getAppId());
            jsonObject.put("username", username);
            // A null or empty old password is sent as an empty string, while the new password is
            // put as given.
            jsonObject.put("password", TextUtils.isEmpty(password) ? "" : password);
            jsonObject.put("newpassword", newpassword);
            RequestPart json = new RequestPart("data", jsonObject.toString());
            items.add(json);
            setParts(items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getChangePasswordUrl();
    }
}
