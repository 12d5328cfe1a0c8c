/*
 * Asks the server to delete the user's account. The constructor packs uid, token and app id as
 * plain JSON into one "data" part, and BaseApi reads the reply, where error no 0 means success.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.obrafen.util.AppConfig;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 注销帐户: deletes the logged-in user's account.
 */
public class CancelAccountApi extends BaseApi {

	protected CancelAccountApi(String uid, String token) {
		JSONObject json = new JSONObject();
		putValue(json, "uid", uid);
		putValue(json, "token", token);
		putValue(json, "appid", AppConfig.getAppId() + "");
		ArrayList<ApiItem> items = new ArrayList<ApiItem>();
		items.add(new RequestPart("data", json.toString()));
		setItems(items);
	}

	@Override
	protected String getUrl() {
		return UserApiUrls.getCancelAccountUrl();
	}
}
