/*
 * Syncs favourites between the local cache and the server in response to integer notifications
 * from an Observable. Code 1 pushes pending local favourites if any are stored under the device
 * id, and pulls otherwise. Code 2 pushes, and code 3 pulls without saving. Both directions return
 * early when no user is signed in. Each server reply that is kept is saved under the device id, or
 * zero, before the application announces that data changed.
 */
package cn.com.obrafen.views.fav;

import android.content.Context;

import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.AppConfig;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;

import cache.CacheStore;

import callback.DataCallback;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.model.UserInfo;

public class FavSyncObserver implements Observer {
    private Context context;

    public FavSyncObserver(Context context) {
        this.context = context;
    }

    /**
     * When saveLocally is false the list is still requested, but the reply is dropped, as code 3
     * does.
     */
    private void pullFavs(final boolean saveLocally) {
        UserInfo user = UserUtils.getCurrentUser(context);
        if (user == null) {
            return;
        }
        ApiManager.getInstance(context).fetchFavoriteList(user.getUid(), new DataCallback() {
            @Override
            public void setData(Entry entry) {
                if (saveLocally) {
                    CacheStore.getInstance(context).saveFavorites(
                            entry, AppUtils.getDeviceIdOrZero(context));
                    CommonApplication.notifyDataChanged();
                }
            }
        });
    }

    private void pushFavs() {
        UserInfo user = UserUtils.getCurrentUser(context);
        if (user == null) {
            return;
        }
        // Pending favourites are looked up here by the user's uid, while update checks for them by
        // device id.
        List<ArticleItem> items = CacheStore.getInstance(context).getPendingFavorites(user.getUid());
        ApiManager.getInstance(context).submitArticleItems(user.getUid(), AppConfig.getAppId(),
                items, new DataCallback() {
                    @Override
                    public void setData(Entry entry) {
                        // The reply is stored under the device key, and the application-wide
                        // change notice lets registered views such as the favourites list reload.
                        CacheStore.getInstance(context).saveFavorites(entry,
                                AppUtils.getDeviceIdOrZero(context));
                        CommonApplication.notifyDataChanged();
                    }
                });
    }

    @Override
    public void update(Observable observable, Object data) {
        // Anything that is not an Integer, or any integer other than 1, 2 or 3, is ignored.
        if (data instanceof Integer) {
            int val = (Integer) data;
            switch (val) {
            case 1: {
                List<ArticleItem> items = CacheStore.getInstance(context).getPendingFavorites(
                        AppUtils.getDeviceIdOrZero(context));
                if (ValueParser.hasItems(items)) {
                    // push local favs to server
                    pushFavs();
                } else {
                    pullFavs(true);
                }
                break;
            }
            case 2:
                // push local favs to server
                pushFavs();
                break;
            case 3:
                pullFavs(false);
                break;
            }
        }
    }

}
