/*
 * Records favourites in the shared cache store, then bumps a statistics counter when a real user
 * id is given. addFav stores only the article id; addFavLocal stores the whole item with a false
 * flag. Both then go through notifyFavChanged.
 */
package cn.com.obrafen.views.fav;

import android.content.Context;
import android.text.TextUtils;

import cn.com.obrafen.model.ArticleItem;
import cn.com.drararel.SlateApplication;

import cache.CacheStore;

import callback.FavOperations;

public class FavItemHandler implements FavOperations {

    private Context context;
    private CacheStore dataManager;

    public FavItemHandler(Context context) {
        this.context = context;
        dataManager = CacheStore.getInstance(context);
    }

    private void notifyFavChanged(ArticleItem item, String uid) {
        // An empty uid or the string "0" counts as no signed-in user, so nothing is counted for
        // it.
        if (TextUtils.isEmpty(uid) || uid.equals("0")) {
            return;
        }
        SlateApplication.statsTracker.count(2);
    }

    @Override
    public void addFav(ArticleItem item, String uid) {
        dataManager.addFavoriteId(item.getArticleId(), uid);
        notifyFavChanged(item, uid);
    }

    @Override
    public void addFavLocal(ArticleItem item, String uid) {
        dataManager.addFavorite(item, uid, false);
        notifyFavChanged(item, uid);
    }

}
