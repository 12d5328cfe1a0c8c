/*
 * Builds a token login request: the uid, the token and the app id as a string go into JSON passed
 * as the single "data" part, and the returned user is parsed by BaseApi.parseUser.
 */
package cn.com.ralrinix.api;

import android.content.Context;

import cn.com.obrafen.RequestPart;
import cn.com.obrafen.ApiItem;
import cn.com.obrafen.util.AppConfig;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * token登陆 获取用户详细信息
 * 
 */
public class UserTokenApi extends BaseApi {
	private Context context;

	protected UserTokenApi(Context context, String uid, String usertoken) {
		this.context = context;
		ArrayList<ApiItem> args = new ArrayList<ApiItem>();
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", uid);
			obj.put("token", usertoken);
				obj.put("appid", "" + AppConfig.getAppId());

			RequestPart part = new RequestPart("data", obj.toString());
			args.add(part);
			setPostParams(args);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void parseUser(JSONObject json) {
		super.parseUser(json);
	}

	@Override
	protected String getUrl() {
		return ApiUrls.getUserTokenUrl();
	}
}
