/*
 * Sends a profile change. All fields go as plain JSON in one "data" part, and BaseApi reads the
 * reply into the user info.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.obrafen.util.AppConfig;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 修改用户信息: e-mail, nickname, avatar and signature; empty fields stay as they are, and the
 * password must match.
 */
public class ModifyUserInfoApi extends BaseApi {

	protected ModifyUserInfoApi(String uid, String token, String email, String nickname,
			String avatar, String password, String desc) {
		JSONObject json = new JSONObject();
		putValue(json, "uid", uid);
		putValue(json, "token", token);
		putValue(json, "appid", AppConfig.getAppId() + "");
		// A null field goes out as an empty string, so the server receives every key even when
		// only one value changes.
		putValue(json, "email", email);
		putValue(json, "nickname", nickname);
		putValue(json, "avatar", avatar);
		putValue(json, "password", password);
		putValue(json, "desc", desc);
		ArrayList<ApiItem> items = new ArrayList<ApiItem>();
		items.add(new RequestPart("data", json.toString()));
		setItems(items);
	}

	@Override
	protected String getUrl() {
		return UserApiUrls.getModifyUserInfoUrl();
	}
}
