/*
 * Fetches one page of a user list and turns each entry into a UserCardInfo with a running local
 * row id. The page is then saved to the local user-card store under its type and uid.
 */
package cn.com.ralrinix.api;

import android.content.Context;

import cn.com.drararel.api.ApiConstants;
import cn.com.ralrinix.model.UserCardInfoList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户列表: recommended users (type 0), those the user follows (1) or the user's fans (2), a page
 * from offsetId; dbId is the local row id of the last user shown, the rows that follow count on.
 */
public class ContextFetchApi extends ApiConstants {
	private UserCardInfoList result = new UserCardInfoList();
	private String uid;
	private int type;
	private String offsetId;
	private int dbId;

	public ContextFetchApi(String uid, int type, String offsetId, int dbId, Context context) {
		this.uid = uid;
		this.type = type;
		this.offsetId = offsetId;
		this.dbId = dbId;
	}

	@Override
	protected String getUrl() {
		return UserApiUrls.getFriendsUrl(uid, type, offsetId);
	}

	@Override
	protected void parseResponse(JSONObject json) {
		JSONArray array = json.optJSONArray("user");
		for (int i = 0; array != null && i < array.length(); i++) {
			UserCardInfoList.UserCardInfo info = PairRequestApi.parseUserCard(array.optJSONObject(i));
			// Row ids follow dbId, with a negative dbId treated as 0: dbId 5 gives 6, 7, 8, and
			// dbId -1 gives 1, 2, 3.
			info.setDb_id(Math.max(dbId, 0) + i + 1);
			result.getList().add(info);
		}
		// Without an offsetid in the reply, the request's own offsetId is kept.
		result.setOffsetId(json.optString("offsetid", offsetId));
		cardcache.UserCardInfoDb.getInstance(null).saveCards(type + "", uid, result, dbId);
	}

	public UserCardInfoList getResult() {
		return result;
	}
}
