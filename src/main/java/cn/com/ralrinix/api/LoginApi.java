/*
 * Builds a login request sent as POST, whose only form part, "data", holds the username, password,
 * phone zone and app id as JSON, encrypted with DesCipher and Base64-encoded; the response goes to
 * BaseApi.parseUser and the URL comes from ApiUrls.
 */
package cn.com.ralrinix.api;

import android.content.Context;

import cn.com.obrafen.RequestPart;
import cn.com.obrafen.ApiItem;
import cn.com.drararel.unit.DesCipher;
import cn.com.obrafen.util.AppConfig;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 登陆接口
 * 
 */
public class LoginApi extends BaseApi {
	private Context context;

	protected LoginApi(Context context, String phonezone, String username,
			String password) {
		this.context = context;
		setIsPost(true);
		ArrayList<ApiItem> args = new ArrayList<ApiItem>();
		JSONObject obj = new JSONObject();
		try {
			obj.put("username", username);
			obj.put("password", password);
			obj.put("phonezone", phonezone);
				// The app id is joined to an empty string, so the JSON holds it as a string value.
				obj.put("appid", "" + AppConfig.getAppId());

			// 登录数据加密后发送
			String encrypt = DesCipher.encryptBase64("YOUR_KEY", obj.toString());
			RequestPart part = new RequestPart("data", encrypt);
			args.add(part);
			setPostParams(args);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void parseUser(JSONObject json) {
		super.parseUser(json);
	}

	@Override
	protected String getUrl() {
		return ApiUrls.getLoginUrl();
	}
}
