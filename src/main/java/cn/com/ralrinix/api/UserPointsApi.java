/*
 * Requests a user's points with a raw JSON body nested under PointApiRequest. Gson maps the whole
 * reply onto UserPointOutEntry2, which is stored inside the entry that getEntry returns.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.api.ApiRequest;
import cn.com.ralrinix.model.UserPointOutEntry;

import com.google.gson.Gson;

import org.json.JSONObject;

public class UserPointsApi extends ApiRequest {

	private UserPointOutEntry entry;// api返回数据
	
	private String requestBody;

	public UserPointsApi(String uid, String usertoken, int appId) {
		this.entry = new UserPointOutEntry();
		// Uses the same fields as the charge-history body but wrapped one level deeper, and uid
		// again goes in without quotes.
		this.requestBody = "{\"PointApiRequest\":{\"appid\":"+appId+",\"uid\":"+uid+",\"usertoken\":\""+usertoken+"\"}}";
	}

	@Override
	protected String getUrl() {
		return ApiUrls.getUserPointsUrl();
	}

	@Override
	protected String getBody() {
		return null;
	}

	@Override
	protected String getRequestBody() {
		return requestBody;
	}

	@Override
	protected void parseResponse(JSONObject json) {
		Gson gson = new Gson();
		UserPointOutEntry.UserPointOutEntry2 entry2 = gson.fromJson(json.toString(), UserPointOutEntry.UserPointOutEntry2.class);
		this.entry.setData(entry2);

	}

	@Override
	protected void handleError(String error) {

	}

	protected UserPointOutEntry getEntry() {
		return entry;
	}

	

}
