/*
 * Posts a fixed "market/list" request with an empty param object. parseResponse reads nothing, so
 * getEntry always returns the empty FollowEntry made in the constructor.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.FollowEntry;
import cn.com.drararel.model.Entry;

import org.json.JSONObject;

class MarketListApi extends ApiRequest {
    private FollowEntry followEntry;
    private String url;
    private String body;

    public MarketListApi(Context context) {
        followEntry = new FollowEntry();
        url = ApiUrls.getMarketListUrl();
        // The body is identical for every instance, and the context argument is not used.
        body = "{ \"method\": \"market/list\",\n" +
                " \"param\": {}}";
    }

    @Override
    protected void parseResponse(JSONObject json) {
    }

    @Override
    protected void parseText(String text) {

    }

    public Entry getEntry() {
        return followEntry;
    }

    @Override
    protected String getExtraBody() {
        return null;
    }

    @Override
    protected String getBody() {
        return body;
    }

    @Override
    protected String getUrl() {
        return url;
    }
}
