/*
 * Drives ShareHelper.toggleFav with a FavOperations that writes straight into CacheStore. It then
 * checks that favourites are kept per user, stay pending until saveFavorites stores the server
 * list, and are removed by a second toggle.
 */
package cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import callback.FavOperations;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.FavList;
import cn.com.obrafen.util.ShareHelper;

/** The favourite button: a tap keeps the article on the device until sent, a second tap takes it out. */
@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {

    @Test
    public void favouriteToggleKeepsPendingArticlesUntilTheServerListReplacesThem() {
        Context context = RuntimeEnvironment.getApplication();
        final CacheStore store = CacheStore.getInstance(context);
        // Both operations write to the same store the assertions read, so no network is involved.
        FavOperations local = new FavOperations() {
            @Override
            public void addFav(ArticleItem item, String uid) {
                store.addFavoriteId(item.getArticleId(), uid);
            }

            @Override
            public void addFavLocal(ArticleItem item, String uid) {
                store.addFavorite(item, uid, false);
            }
        };
        ArticleItem item = new ArticleItem();
        item.setArticleId(7);
        item.setTitle("Seven");

        // The first toggle, on an article that is not yet a favourite, adds it for u1 only.
        ShareHelper.toggleFav(context, item, "u1", local);
        assertTrue(store.isFavorite(7, "u1"));
        // Favourites are kept by user id, so u2 sees none.
        assertFalse(store.isFavorite(7, "u2"));
        assertEquals("Seven", store.getPendingFavorites("u1").get(0).getTitle());

        FavList fromServer = new FavList();
        fromServer.setArticle(Collections.singletonList(item));
        // Once the server list holding article 7 is saved, the pending copy is dropped and the
        // article counts among the saved favourites.
        store.saveFavorites(fromServer, "u1");
        assertEquals(0, store.getPendingFavorites("u1").size());
        assertEquals(1, store.getFavorites("u1").size());

        // The second toggle finds article 7 already a favourite and removes it.
        ShareHelper.toggleFav(context, item, "u1", local);
        assertFalse(store.isFavorite(7, "u1"));
    }
}
