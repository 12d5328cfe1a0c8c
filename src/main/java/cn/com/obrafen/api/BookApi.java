/*
 * Fetches one book by id, with the URL fixed at construction, and maps the whole JSON response
 * onto BookEntry.BookRealEntry with Gson, storing it in the entry that getEntry returns.
 */
package cn.com.obrafen.api;

import cn.com.obrafen.model.BookEntry;

import com.google.gson.Gson;

import org.json.JSONObject;

public class BookApi extends ApiRequest {

    private BookEntry entry;
    private String url;

    public BookApi(String bookid) {
        entry = new BookEntry();
        this.url = ApiUrls.getBookUrl(bookid);
    }

    @Override
    protected String getCacheKey() {
        return null;
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    protected void parseResponse(JSONObject j) {
        // A null response leaves the entry without a real entry.
        if (j == null)
            return;
        Gson gson = new Gson();
        entry.setBookRealEntry(gson.fromJson(j.toString(),
                BookEntry.BookRealEntry.class));
    }

    @Override
    protected void onError(String error) {

    }

    public BookEntry getEntry() {
        return entry;
    }
}
