/*
 * Registers a new account in one of two shapes. The short one sends a username; in the fuller one
 * the cellphone serves as both username and phone, and profile fields are added. Both build the
 * JSON in account, then send DES-encrypts it, Base64-encodes it and sets it as the only "data"
 * part. BaseApi then reads the reply into the new user's info.
 */
package cn.com.ralrinix.api;

import cn.com.drararel.unit.DesCipher;
import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.obrafen.util.AppConfig;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 注册 with the fuller profile: the same encrypted "data" as RegisterRequest, plus e-mail and
 * the profile fields given.
 */
public class RegisterApi extends BaseApi {

	protected RegisterApi(String phoneZone, String username, String password,
			String nickname, String code, String phone, String email, boolean service) {
		JSONObject json = account(phoneZone, username, password, nickname, code, phone, email);
		send(json);
	}

	protected RegisterApi(String phoneZone, String cellphone, String nickname, int sex,
			String password, String code, String header, String city, String personalSign,
			String identity, String email) {
		// The cellphone is passed as username and as phone, so the server gets it under both keys.
		JSONObject json = account(phoneZone, cellphone, password, nickname, code, cellphone, email);
		// Sex goes as text, e.g. 1 as "1".
		putValue(json, "sex", sex + "");
		putValue(json, "avatar", header);
		putValue(json, "city", city);
		putValue(json, "desc", personalSign);
		putValue(json, "identity", identity);
		send(json);
	}

	private JSONObject account(String phoneZone, String username, String password,
			String nickname, String code, String phone, String email) {
		JSONObject json = new JSONObject();
		putValue(json, "username", username);
		putValue(json, "password", password);
		putValue(json, "phonezone", phoneZone);
		putValue(json, "appid", AppConfig.getAppId() + "");
		putValue(json, "code", code);
		putValue(json, "phone", phone);
		putValue(json, "nickname", nickname);
		putValue(json, "email", email);
		return json;
	}

	private void send(JSONObject json) {
		try {
			ArrayList<ApiItem> items = new ArrayList<ApiItem>();
			items.add(new RequestPart("data", DesCipher.encryptBase64("YOUR_KEY", json.toString())));
			setItems(items);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String getUrl() {
		return ApiUrls.getRegisterUrl();
	}
}
