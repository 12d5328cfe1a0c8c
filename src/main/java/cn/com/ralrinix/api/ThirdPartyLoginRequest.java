/*
 * Builds a login request for a social or phone account: the constructor assembles a JSON payload
 * whose identifying fields depend on loginType, DES-encrypts it into a Base64 string and sends it
 * as the single "data" part. After the base class handles the response, the server id it holds is
 * copied into the id field matching the login type. loginType is kept in a field so handleResponse
 * can make that choice.
 */
package cn.com.ralrinix.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.drararel.unit.DesCipher;
import cn.com.ralrinix.util.ApiUtils;
import app.model.UserInfo;

public class ThirdPartyLoginRequest extends BaseApi {
    private Context context;
    private int loginType = 0;

    // 1QQ登录、2微信登录、3微博登录、5手机登录
    protected ThirdPartyLoginRequest(Context context, String phoneZone,
            UserInfo userInfo, String avatar, String code, int loginType) {
        super();
        this.context = context;
        setEncrypted(true);
        this.loginType = loginType;
        List<ApiItem> items = new ArrayList<ApiItem>();
        JSONObject jsonObject = new JSONObject();
        try {
            putValue(jsonObject, "nickname", userInfo.getNickName());
            putValue(jsonObject, "avatar", avatar);
            // 获取用户自身ID
            if (loginType == 1) {
                putValue(jsonObject, "username", userInfo.getQqOpenId());
                jsonObject.put("openid", userInfo.getQqOpenId());
                jsonObject.put("param", userInfo.getAccessToken());
            } else if (loginType == 2) {
                putValue(jsonObject, "username", userInfo.getWxOpenId());
                jsonObject.put("openid", userInfo.getWxOpenId());
                jsonObject.put("param", userInfo.getAccessToken());
            } else if (loginType == 3) {
                putValue(jsonObject, "username", userInfo.getWbOpenId());
                jsonObject.put("openid", userInfo.getWbOpenId());
                jsonObject.put("unionid", userInfo.getUnionId());
                jsonObject.put("param", userInfo.getAccessToken());
            } else if (loginType == 5) {
                jsonObject.put("openid", userInfo.getPhone());
                jsonObject.put("code", code);
                jsonObject.put("phonezone", phoneZone);
            }
            // logintype and appid are sent as strings and deviceid is always empty.
            jsonObject.put("logintype", "" + loginType);
            jsonObject.put("deviceid", "");
            jsonObject.put("appid", "" + ApiUtils.getAppId());
            // The whole serialized object is encrypted, so "data" holds only the Base64
            // ciphertext; any exception here skips setParts and leaves the request with no data
            // part.
            String string = DesCipher.encryptBase64("YOUR_KEY",
                    jsonObject.toString());
            RequestPart json = new RequestPart("data", string);
            items.add(json);
            setParts(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleResponse(JSONObject json) {
        // The base handling runs first, and the branches below read the server id from the
        // inherited userInfo; an empty id or phone login (type 5) leaves the per-platform ids
        // unchanged.
        super.handleResponse(json);
        if (!TextUtils.isEmpty(userInfo.getServerId())
                && loginType == 2) {
            userInfo.setWxServerId(userInfo.getServerId());
        } else if (!TextUtils.isEmpty(userInfo.getServerId())
                && loginType == 3) {
            userInfo.setWbServerId(userInfo.getServerId());
        } else if (!TextUtils.isEmpty(userInfo.getServerId())
                && loginType == 1) {
            userInfo.setQqServerId(userInfo.getServerId());
        }
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getThirdPartyLoginUrl();
    }
}
