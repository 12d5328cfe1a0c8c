/*
 * API request that sends a JSON body with appid, uid and usertoken to the buy-history URL, parses
 * the whole response with Gson into UserBuyHistoryEntryReal and stores it in the history entry.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.api.ApiRequest;
import java.util.Map;

import cn.com.ralrinix.model.UserBuyHistoryEntry;

import com.google.gson.Gson;

import org.json.JSONObject;

public class UserBuyHistoryRequest extends ApiRequest{
	
	/**
	 * Created up front, so getHistory never returns null even before any response arrives.
	 */
	private UserBuyHistoryEntry history = new UserBuyHistoryEntry();

	
	private String requestBody;
	

	/**
	 * 购买历史
	 */
	public UserBuyHistoryRequest(String uid,String usertoken,int appId) {
		// Built by concatenation, with uid unquoted; for example, appId 5, uid "12" and token "t"
		// give {"appid":5,"uid":12,"usertoken":"t"}.
		requestBody = "{" + "\"appid\":" + appId + "," + "\"uid\":" + uid + "," + "\"usertoken\":\"" + usertoken
				+ "\"}";
	}
	

	@Override
	protected void parseResponse(JSONObject json) {
		if(json != null){
			Gson gson = new Gson();
			history.setData(gson.fromJson(json.toString(),
					UserBuyHistoryEntry.UserBuyHistoryEntryReal.class));
		}
		
	}

	@Override
	protected void onFailure(String errorMsg) {
		
	}

	public UserBuyHistoryEntry getHistory() {
		return history;
	}

	@Override
	protected Map<String, String> getHeaders() {
		return null;
	}

	@Override
	protected String getRequestBody() {
		return requestBody;
	}


	@Override
	protected String getUrl() {
		return ApiUrls.getBuyHistoryUrl();
	}
	
}
