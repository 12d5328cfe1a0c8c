/*
 * Requests one e-book's data. The constructor builds the URL from the book id and codes, plus a
 * JSON body with uid, user token and app id. parseResponse maps the reply with Gson into the
 * BookEntry returned by getEntry. A null reply leaves that entry without real data.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.BookEntry;
import cn.com.obrafen.util.AppConfig;
import cn.com.drararel.model.Entry;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 电子书数据请求
 */
public class BookRequest extends ApiRequest {

	private BookEntry bookEntry = new BookEntry();
	private String url;
	private String requestBody;

	public BookRequest(Context context,String bookId,String bookCodes,String uid,String usertoken) {
		this.url =ApiUrls.getBookUrl(bookId,bookCodes);
		this.requestBody ="{\"uid\":\""+uid+"\",\"usertoken\":\""+usertoken+"\",\"appid\":\""+AppConfig.getAppId()+"\"}";
	}

	@Override
	protected void parseResponse(JSONObject data) {
		if(data==null){
			return;
		}
		
		Gson gson = new Gson();
		BookEntry.BookRealEntry bookRealEntry = gson.fromJson(data.toString(), BookEntry.BookRealEntry.class);
		bookEntry.setBookRealEntry(bookRealEntry);
	}

	@Override
	protected void onError(String error) {

	}

	public Entry getEntry() {
		return bookEntry;
	}

	@Override
	protected String getParams() {
		return null;
	}

	@Override
	protected String getBody() {
		return requestBody;
	}

	@Override
	protected String getUrl() {
		return url;
	}

}
