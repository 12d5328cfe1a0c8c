/*
 * Builds cache names by hashing with Md5Utils, so the same url or name always maps to the same
 * file or folder. Also toggles an article's favourite state in CacheStore for a given user, then
 * tells the application its data changed.
 */
package cn.com.obrafen.util;

import android.content.Context;

import cache.CacheStore;
import callback.FavOperations;
import cn.com.drararel.unit.Md5Utils;
import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.model.ArticleItem;

/**
 * Names of the page cache (CacheFiles.PAGE_CACHE_DIR): a cached page's file and an unpacked
 * package's folder, both from the MD5 of the url or name they hold; and an article's favourite
 * button.
 */
public class ShareHelper {

    public static String getPageFileName(String url) {
        // The ".html" suffix separates a page file from a package folder named by the same hash.
        return Md5Utils.md5(url) + ".html";
    }

    public static String getEpubDirName(String name) {
        return Md5Utils.md5(name);
    }

    /**
     * Adds the article to the user's favourites (kept on the device until sent), or takes it out
     * when it is one already.
     */
    public static void toggleFav(Context context, ArticleItem item, String uid, FavOperations operations) {
        if (item == null) {
            return;
        }
        CacheStore store = CacheStore.getInstance(context);
        // Membership is checked per uid, so an article can be a favourite of one user and not of
        // another.
        if (store.isFavorite(item.getArticleId(), uid)) {
            store.removeFavorite(item.getArticleId(), uid);
        } else if (operations != null) {
            operations.addFavLocal(item, uid);
        }
        CommonApplication.notifyDataChanged();
    }

    public static void toggleFavorite(Context context, ArticleItem item, String uid, FavOperations operations) {
        toggleFav(context, item, uid, operations);
    }

    public static void share(Context context, ArticleItem item, String uid, FavOperations operations) {
        toggleFav(context, item, uid, operations);
    }
}
