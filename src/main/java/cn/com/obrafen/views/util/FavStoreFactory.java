/*
 * Lazily creates one shared instance on the first synchronized getInstance call and returns it
 * every time after. Its FavStore is built once from a new LayoutConfig, so every caller shares the
 * same FavStore object.
 */
package cn.com.obrafen.views.util;

import android.content.Context;

import config.FavStore;
import config.LayoutConfig;

/**
 * Hands out the favourites list's set-up, made once: rows drawn by the item (thumb row) template.
 */
public class FavStoreFactory {

    private static FavStoreFactory instance;
    private final FavStore favStore = new FavStore(new LayoutConfig());

    public static synchronized FavStoreFactory getInstance(Context context) {
        if (instance == null) {
            instance = new FavStoreFactory();
        }
        return instance;
    }

    public FavStore getFavStore() {
        return favStore;
    }
}
