/*
 * Requests the user's point list: the constructor prebuilds the JSON body that getPostBody
 * returns, and parseJson maps the whole response with Gson into PointListOutEntry2, stored in the
 * pointList that getPointList exposes.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.api.ApiRequest;
import cn.com.ralrinix.model.PointListOutEntry;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 用户积分列表
 */
public class PointListApi extends ApiRequest {
	private PointListOutEntry pointList = new PointListOutEntry();
	/**待发送数据源数据*/
	private String users;
	public PointListApi(String uid, String token, int appid) {
		// Only the token goes through JSONObject.quote and so becomes an escaped JSON string;
		// appid and uid are inserted as written, so appid 5 and uid 12 give "appid":5,"uid":12.
		users = "{\"PointApiRequest\":{"
				+ "\"appid\":"+appid
				+ ",\"uid\":" + uid
				+ ",\"usertoken\":" + JSONObject.quote(token) + "}}";
	}

	@Override
	protected void saveData(String msg) {
	}

	@Override
	protected void parseJson(JSONObject json) {
		Gson gson = new Gson();

		pointList.setData(gson.fromJson(json.toString(), PointListOutEntry.PointListOutEntry2.class));
	}

	@Override
	protected String getUrl() {
		return ApiUrls.getPointListUrl();
	}

	@Override
	protected String getDefaultFileName() {
		return null;
	}

	@Override
	protected String getPostBody() {
		return  users ;
	}

	public PointListOutEntry getPointList() {
		return pointList;
	}

}
