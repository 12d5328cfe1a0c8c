/*
 * Reads the user's coin balance. uid, token and app id go as one "data" part to the coin balance
 * address, and the reply's cent is stored on an ActionRuleList.
 */
package cn.com.ralrinix.api;

import cn.com.drararel.api.ApiConstants;
import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.obrafen.util.AppConfig;
import cn.com.ralrinix.model.ActionRuleList;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 积分余额: the coins (points) the user can spend on goods, as ActionRuleList's cent.
 */
public class FollowRequest extends ApiConstants {
	private ActionRuleList result = new ActionRuleList();
	private ArrayList<ApiItem> items = new ArrayList<ApiItem>();

	protected FollowRequest(String uid, String token) {
		JSONObject json = new JSONObject();
		put(json, "uid", uid);
		put(json, "token", token);
		put(json, "appid", AppConfig.getAppId() + "");
		items.add(new RequestPart("data", json.toString()));
	}

	@Override
	protected String getUrl() {
		return UserApiUrls.getCoinBalanceUrl();
	}

	@Override
	protected ArrayList<ApiItem> getItems() {
		return items;
	}

	@Override
	protected void parseResponse(JSONObject json) {
		// A reply without cent reads as 0 coins.
		result.setCent(json.optInt("cent", 0));
	}

	public ActionRuleList getResult() {
		return result;
	}
}
