/*
 * Fetches a user's favourites and copies the uid, appid and articles of the Gson-parsed answer
 * into one FavList, which getEntry always returns. getCacheKey gives no key, as TagArticleRequest2
 * does for its network-only requests.
 */
package cn.com.obrafen.api;

import cn.com.obrafen.model.FavList;
import cn.com.drararel.model.Entry;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The favourites the server holds for a user (what FavoriteUploadApi sent).
 */
class FavoriteListApi extends BaseUrlApi {
    /**
     * Final and filled field by field instead of being replaced, so a caller already holding the
     * entry sees the parsed values.
     */
    private final FavList favList = new FavList();
    private String url;

    FavoriteListApi(String uid) {
        url = ApiUrls.getFavoritesUrl(uid);
    }

    @Override
    protected void parseResponse(JSONObject json) {
        FavList answer = new Gson().fromJson(json.toString(), FavList.class);
        favList.setUid(answer.getUid());
        favList.setAppid(answer.getAppid());
        favList.setArticle(answer.getArticle());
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
    public Entry getEntry() {
        return favList;
    }
}
