/*
 * Builds a note-creation request whose single "data" part carries either a JSON object made from a
 * Card.CardItem or text passed in as is, and reads the server reply into an ApiResult. The result
 * object exists from construction, so a caller can hand it on before loading. handleResponse later
 * fills its code and message, and when the code is 0 it moves AppState to state 1.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.drararel.api.ApiConstants;
import cn.com.drararel.unit.AppLog;
import cn.com.ralrinix.AppState;
import cn.com.ralrinix.model.Card;
import cn.com.obrafen.util.AppConfig;
import app.model.ApiResult;

import java.util.ArrayList;

import org.json.JSONObject;

public class AddNoteRequest extends ApiConstants {

	/**
	 * Created eagerly, so getResult is never null and returns the same instance before and after
	 * the response arrives.
	 */
	private ApiResult result = new ApiResult();
	private ArrayList<ApiItem> items;

	public AddNoteRequest(Card.CardItem cardItem) {
		JSONObject json = new JSONObject();
		ArrayList<ApiItem> list = new ArrayList<ApiItem>();
		try {
			put(json, "uid", cardItem.getUid());
			put(json, "appid", AppConfig.getAppId() + "");
			put(json, "time", cardItem.getTime());
			// articleid is sent only when non-zero. For example, an item with article id 0
			// produces JSON with no articleid key.
			if (cardItem.getArticleId() != 0) {
				put(json, "articleid", cardItem.getArticleId() + "");
			}
			put(json, "contents", cardItem.getContents());
			// If any put throws, the catch skips this line and setItems, which leaves items null.
			list.add(new RequestPart("data", json.toString()));
			setItems(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void handleText(String str) {

	}

	public AddNoteRequest(String text) {
		items = new ArrayList<ApiItem>();
		items.add(new RequestPart("data", text));
		setItems(items);
	}

	@Override
	protected void handleResponse(JSONObject jsonObject) {
		AppLog.log("添加筆記" + jsonObject.toString());
		JSONObject errorJsonObject = jsonObject.optJSONObject("error");
		if (errorJsonObject != null) {
			// optInt defaults to 0, so an error object with no code reads as code 0 and still sets
			// the state below.
			result.setNo(errorJsonObject.optInt("code", 0));
			result.setDesc(errorJsonObject.optString("msg", ""));
			if (AppState.instance != null && result.getNo() == 0) {
				AppState.instance.setState(1);
			}
		}
	}

	public ApiResult getResult() {
		return result;
	}

	@Override
	protected String getPostBody() {
		return null;
	}

	@Override
	protected ArrayList<ApiItem> getItems() {
		return items;
	}

	protected void setItems(ArrayList<ApiItem> items) {
		this.items = items;
	}

	@Override
	protected String getPath() {
		return ApiUrls.getAddNoteUrl();
	}

}
