/*
 * Fetches a user's messages after a given time and collects them in a Message, whose lastId holds
 * the time to ask from next.
 */
package cn.com.ralrinix.api;

import cn.com.drararel.api.ApiConstants;
import cn.com.ralrinix.model.Message;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新消息: the user's messages (new comment, new fan, ...) newer than the last one read.
 */
public class MessageApi extends ApiConstants {
	private Message message = new Message();
	private String uid;
	private String time;

	public MessageApi(String uid, String time) {
		this.uid = uid;
		this.time = time;
	}

	@Override
	protected String getUrl() {
		return UserApiUrls.getMessagesUrl(uid, time);
	}

	@Override
	protected void parseResponse(JSONObject json) {
		// Set first, so a reply with no messages keeps the time that was asked with.
		message.setLastId(time);
		JSONArray array = json.optJSONArray("message");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			Message.MessageItem item = new Message.MessageItem();
			item.setType(o.optInt("type", 0));
			item.setContent(o.optString("content", ""));
			item.setCardid(o.optString("cardid", ""));
			// Missing counts read as 0.
			item.setCommentNum(o.optInt("commentnum"));
			item.setFansNum(o.optInt("fansnum"));
			message.getMessageList().add(item);
			// Each message overwrites lastId, so it ends as the time of the last message in the
			// reply's order.
			message.setLastId(o.optString("time", ""));
		}
	}

	public Message getMessage() {
		return message;
	}
}
