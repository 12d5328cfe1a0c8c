/*
 * Builds one form part named data that holds a JSON body, posts it to the collect address, and
 * keeps any error code and message in an ApiResult.
 */
package cn.com.ralrinix.api;

import app.model.ApiResult;
import cn.com.drararel.api.ApiConstants;
import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.obrafen.util.AppConfig;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 收藏(type 0) / 取消收藏(type 1) a note card.
 */
public class TypedPairApi extends ApiConstants {
	private ApiResult result = new ApiResult();
	private ArrayList<ApiItem> items = new ArrayList<ApiItem>();

	/**
	 * All values go in as strings, so type 1 is sent as "1". The part is built once here, and
	 * getItems returns that same list on every call.
	 */
	protected TypedPairApi(String uid, String cardId, int type) {
		JSONObject json = new JSONObject();
		put(json, "uid", uid);
		put(json, "appid", AppConfig.getAppId() + "");
		put(json, "cardid", cardId);
		put(json, "type", type + "");
		items.add(new RequestPart("data", json.toString()));
	}

	@Override
	protected String getUrl() {
		return UserApiUrls.getCollectUrl();
	}

	@Override
	protected ArrayList<ApiItem> getItems() {
		return items;
	}

	@Override
	protected void parseResponse(JSONObject json) {
		// Without an error object the result keeps its defaults. A missing code gives 0 and a
		// missing msg gives an empty string.
		JSONObject error = json.optJSONObject("error");
		if (error != null) {
			result.setNo(error.optInt("code", 0));
			result.setDesc(error.optString("msg", ""));
		}
	}

	public ApiResult getResult() {
		return result;
	}
}
