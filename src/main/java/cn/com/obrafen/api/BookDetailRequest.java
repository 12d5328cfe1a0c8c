/*
 * Fetches one book's details from the URL built in the constructor and maps the whole JSON reply
 * onto a BookRealEntry with Gson, stored in the BookEntry that getEntry returns.
 */
package cn.com.obrafen.api;

import cn.com.obrafen.model.BookEntry;
import cn.com.drararel.model.Entry;

import com.google.gson.Gson;

import org.json.JSONObject;

public class BookDetailRequest extends ApiRequest {
	private BookEntry bookEntry = new BookEntry();
	private String url;

	public BookDetailRequest(String id, String device, String sign) {
		super();
		url = ApiUrls.buildBookUrl(id, device, sign);
	}

	@Override
	protected String getUrl() {
		return url;
	}

	@Override
	protected String getPostBody() {
		return null;
	}

	@Override
	protected void parseResponse(JSONObject jsonObject) {
		// A null reply leaves bookEntry without a real entry set.
		if (jsonObject == null)
			return;
		bookEntry.setBookRealEntry(new Gson().fromJson(jsonObject.toString(),
				BookEntry.BookRealEntry.class));
	}

	@Override
	protected void onResult(String result) {
	}

	public Entry getEntry() {
		return bookEntry;
	}

}
