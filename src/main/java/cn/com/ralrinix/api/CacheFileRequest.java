/*
 * Fetches the customer record for the given key, appending the current user's uid to the URL when
 * a user is known, and stores the raw response under a cache key derived from that same key.
 */
package cn.com.ralrinix.api;

import cn.com.ralrinix.model.Card;
import cn.com.ralrinix.util.ApiUtils;
import cn.com.ralrinix.util.CacheUtils;
import cn.com.drararel.unit.UserUtils;
import app.model.UserInfo;

public class CacheFileRequest extends CardApi {
    private String key;

    public CacheFileRequest(String key) {
        super(null, "0", false);
        this.key = key;
    }

    @Override
    protected void cacheResponse(String data) {
        CacheUtils.saveCache(getCacheKey(), data);
    }

    @Override
    protected Card getCard() {
        return null;
    }

    @Override
    protected String getCacheKey() {
        return ApiUtils.getCacheKey(key);
    }

    @Override
    protected String getUrl() {
        String url = ApiUrls.getCustomerUrl(key);
        UserInfo userInfo = UserUtils.getUserInfo(getContext());
        // With no user info the bare customer URL is used, so the request goes out without a
        // customer_uid segment.
        return (userInfo != null) ? url + "/customer_uid/" + userInfo.getUid()
                : url;
    }
}
