/*
 * Builds a POST registration request. The fields go into a JSON object, which is encrypted and
 * sent as one "data" part to the register URL.
 */
package cn.com.ralrinix.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.drararel.unit.DesCipher;
import cn.com.obrafen.util.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterRequest extends BaseApi {

	protected RegisterRequest(String phoneZone, String username, String password,
			String code, String phone, String nickname) {
		setPost(true);
		ArrayList<ApiItem> items = new ArrayList<ApiItem>();
		JSONObject json = new JSONObject();
		try {
			json.put("username", username);
			json.put("password", password);
			json.put("phonezone", phoneZone);
			json.put("appid", AppConfig.getAppId() + "");
			// code, phone and nickname are added only when non-null and non-empty. username,
			// password, phonezone and appid are always put.
			if (code != null && code.length() > 0)
				json.put("code", code);
			if (phone != null && phone.length() > 0)// 手机號碼
				json.put("phone", phone);
			if (nickname != null && nickname.length() > 0) {
				// The nickname is URL-encoded as UTF-8 before it goes into the JSON, so a space,
				// for example, is stored as +.
				String temp = URLEncoder.encode(nickname, "UTF-8");
				json.put("nickname", temp);
			}
			// The whole JSON text is encrypted with DesCipher.encryptBase64 under a fixed key. Any
			// exception before setItems leaves no items set.
			String value = DesCipher.encryptBase64("YOUR_KEY",
					json.toString());

			items.add(new RequestPart("data", value));
			setItems(items);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String getPath() {
		return ApiUrls.getRegisterUrl();
	}

}
