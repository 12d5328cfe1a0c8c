/*
 * Requests any path that ApiUrls.buildUrl turns into a full URL, leaving response parsing to
 * BaseUrlApi and ignoring plain-text replies.
 */
package cn.com.obrafen.api;

import org.json.JSONObject;

public class UrlApi extends BaseUrlApi {
    private String url;

    public UrlApi(String url) {
        this.url = ApiUrls.buildUrl(url);
    }

    @Override
    protected void parseResponse(JSONObject json) {
        super.parseResponse(json);
    }

    @Override
    protected void parseText(String text) {

    }

    @Override
    protected String getExtraBody() {
        return null;
    }

    @Override
    protected String getUrl() {
        return url;
    }
}
