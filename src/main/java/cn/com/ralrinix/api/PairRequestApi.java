/*
 * Fetches one user's card as seen by a viewer. parseUserCard reads the user JSON, and
 * ContextFetchApi also uses it for each user in a list.
 */
package cn.com.ralrinix.api;

import cn.com.drararel.api.ApiConstants;
import cn.com.ralrinix.model.UserCardInfoList;

import org.json.JSONObject;

/**
 * 用户名片: a user's card (name, picture, note count, followed by the viewer or not).
 */
public class PairRequestApi extends ApiConstants {
	private UserCardInfoList.UserCardInfo result = new UserCardInfoList.UserCardInfo();
	private String uid;
	private String viewer;

	public PairRequestApi(String uid, String viewer) {
		this.uid = uid;
		// A null viewer becomes empty before it goes into the address.
		this.viewer = viewer == null ? "" : viewer;
	}

	@Override
	protected String getUrl() {
		return UserApiUrls.getUserCardUrl(uid, viewer);
	}

	@Override
	protected void parseResponse(JSONObject json) {
		JSONObject user = json.optJSONObject("user");
		if (user != null) {
			UserCardInfoList.UserCardInfo info = parseUserCard(user);
			// Fields are copied into the existing result, so getResult returns the same object; a
			// reply without "user" leaves its defaults.
			result.setUid(info.getUid());
			result.setNickName(info.getNickName());
			result.setAvatar(info.getAvatar());
			result.setCardNum(info.getCardNum());
			result.setIsFollowed(info.getIsFollowed());
		}
	}

	static UserCardInfoList.UserCardInfo parseUserCard(JSONObject o) {
		UserCardInfoList.UserCardInfo info = new UserCardInfoList.UserCardInfo();
		info.setUid(o.optString("uid", ""));
		info.setNickName(o.optString("nickname", ""));
		info.setAvatar(o.optString("avatar", ""));
		info.setCardNum(o.optInt("cardnum", 0));
		// isfollow stays an int, 0 when missing.
		info.setIsFollowed(o.optInt("isfollow", 0));
		return info;
	}

	public UserCardInfoList.UserCardInfo getResult() {
		return result;
	}
}
