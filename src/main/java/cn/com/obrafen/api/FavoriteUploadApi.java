/*
 * Uploads a user's favorite articles and, once the server answers without an error code, marks
 * each sent article as uploaded in the local cache. The constructor fills a FavList, turns it into
 * JSON and queues it as the "data" post part. parseText later reads the same FavList to know which
 * articles to mark.
 */
package cn.com.obrafen.api;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.FavList;
import cn.com.drararel.model.Entry;

import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import cache.CacheStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传收藏数据
 */
public class FavoriteUploadApi extends BaseUrlApi {

    private String url;
    private FavList favList = new FavList();

    public FavoriteUploadApi(String uid, int appId, List<ArticleItem> collects) {
        url = ApiUrls.getUploadFavoritesUrl(uid);
        favList.setUid(uid);
        favList.setAppid(appId);
        favList.setArticle(collects);
        // Serialization happens once, here, so the request carries the list as it stood at
        // construction.
        postParams.add(new RequestPart("data", toJson2(favList)));
    }

    private String toJson2(Entry e) {
        try {
            GsonBuilder gsonb = new GsonBuilder();
            // Only fields marked with Gson's Expose annotation are written. On any exception
            // toJson2 falls back to "", so the "data" part is then sent empty.
            com.google.gson.Gson gson = gsonb
                    .excludeFieldsWithoutExposeAnnotation().create();

            return gson.toJson(e);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    @Override
    protected void parseText(String text) {
        // An answer without an error code means the server took the list: what was sent is no
        // longer pending.
        try {
            JSONObject error = new JSONObject(text).optJSONObject("error");
            // The code is read from "code", then from "no", then defaults to 0. So
            // {"error":{"no":5}} returns without marking, while {"error":{"code":0}} or a reply
            // with no "error" object marks every article. Text that is not JSON throws, is caught
            // below, and nothing is marked.
            if (error != null && error.optInt("code", error.optInt("no")) != 0) {
                return;
            }
            for (ArticleItem item : favList.getArticle()) {
                CacheStore.getInstance(getContext()).setUploaded(item.getArticleId(), favList.getUid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getExtraBody() {
        return null;
    }

    @Override
    protected ArrayList<ApiItem> getPostParams() {
        return postParams;
    }

    @Override
    protected String getUrl() {
        return url;
    }
}
