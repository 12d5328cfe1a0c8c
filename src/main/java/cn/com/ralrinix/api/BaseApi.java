/*
 * Base for the account requests that post a JSON "data" part. A subclass sets its parts through
 * setItems or setParts, and getItems hands them to ApiConstants to send. handleResponse reads the
 * reply into userInfo, which getResult returns. A request counts as failed unless the reply's
 * error no is 0, and in that case no user fields are read.
 */
package cn.com.ralrinix.api;

import app.model.ApiResult;
import app.model.UserInfo;
import cn.com.drararel.api.ApiConstants;
import cn.com.obrafen.ApiItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用户接口基类: posts its form parts (one "data" part) and reads the reply's error and the
 * user's fields into a UserInfo.
 */
public abstract class BaseApi extends ApiConstants {
	protected UserInfo userInfo = new UserInfo();
	/**
	 * Null until a subclass sets it.
	 */
	private ArrayList<ApiItem> parts;

	public UserInfo getResult() {
		return userInfo;
	}

	protected void setParts(List<ApiItem> parts) {
		// Copies the list, unlike setItems and setPostParams, which keep the caller's list itself.
		this.parts = new ArrayList<ApiItem>(parts);
	}

	protected void setItems(ArrayList<ApiItem> items) {
		parts = items;
	}

	protected void setPostParams(ArrayList<ApiItem> params) {
		parts = params;
	}

	/** Parts always go by POST, so this only confirms it. */
	protected void setPost(boolean post) {
	}

	protected void setIsPost(boolean post) {
		setPost(post);
	}

	/** The "data" part is DES-encrypted by the subclass itself before it is set. */
	protected void setEncrypted(boolean encrypted) {
	}

	@Override
	protected ArrayList<ApiItem> getItems() {
		return parts;
	}

	protected void putValue(JSONObject json, String key, Object value) {
		try {
			// Null goes out as an empty string, so every key is present in the sent JSON.
			json.put(key, value == null ? "" : value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void handleResponse(JSONObject json) {
		parseUser(json);
	}

	/** {"error":{"no","desc"}, "uid", "token", "username", ...}: no 0 is success. */
	protected void parseUser(JSONObject json) {
		ApiResult error = new ApiResult();
		JSONObject e = json == null ? null : json.optJSONObject("error");
		// A missing reply or a missing error block gives no -1, so it reads as failure, not
		// success.
		error.setNo(e == null ? -1 : e.optInt("no", -1));
		error.setDesc(e == null ? "" : e.optString("desc", ""));
		userInfo.setError(error);
		if (json == null || error.getNo() != 0) {
			return;
		}
		userInfo.setUid(json.optString("uid", ""));
		userInfo.setToken(json.optString("token", ""));
		userInfo.setUserName(json.optString("username", ""));
		userInfo.setNickName(json.optString("nickname", ""));
		userInfo.setAvatar(json.optString("avatar", ""));
		userInfo.setPhone(json.optString("phone", ""));
		userInfo.setEmail(json.optString("email", ""));
		userInfo.setDesc(json.optString("desc", ""));
		userInfo.setRealName(json.optString("realname", ""));
		userInfo.setBirthday(json.optString("birthday", ""));
		// The server's "position" field is stored as the job.
		userInfo.setJob(json.optString("position", ""));
		userInfo.setIncome(json.optString("income", ""));
		userInfo.setServerId(json.optString("serverid", ""));
		userInfo.setLevel(json.optInt("level", 0));
		// Any viptype above 0 counts as VIP, and vipendtime fills both end times.
		userInfo.setVip(json.optInt("viptype", 0) > 0);
		userInfo.setVipType(json.optInt("viptype", 0));
		userInfo.setVipStatus(json.optInt("isvip", 0));
		userInfo.setVipEndTime(json.optLong("vipendtime", 0));
		userInfo.setEndTime(json.optLong("vipendtime", 0));
	}
}
