/*
 * Two process-wide singletons for the article screen. ArticleDb forwards favourite queries by
 * article id and user uid to CacheStore, and PointDb keeps the ids of read articles as a string
 * set in private preferences.
 */
package cn.com.obrafen;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cache.CacheStore;
import cn.com.obrafen.model.ArticleItem;

/**
 * The article screen's stores: the user's favourites (kept in CacheStore) and the articles that
 * were given read points.
 */
public class ArticleStorage {

    public static class ArticleDb {
        private static ArticleDb instance;
        private final CacheStore store;

        private ArticleDb(Context context) {
            store = CacheStore.getInstance(context);
        }

        public static synchronized ArticleDb getInstance(Context context) {
            if (instance == null) {
                // Holding the application context keeps the singleton from keeping an activity
                // alive; the first caller's context is the one used for good.
                instance = new ArticleDb(context.getApplicationContext());
            }
            return instance;
        }

        public List<ArticleItem> queryFavorites(String uid) {
            return store.getFavorites(uid);
        }

        public boolean isFavorite(int articleId, String uid) {
            return store.isFavorite(articleId, uid);
        }
    }

    public static class PointDb {
        private static final String PREFS = "article_read_points";
        private static PointDb instance;
        private final SharedPreferences prefs;

        private PointDb(Context context) {
            prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        public static synchronized PointDb getInstance(Context context) {
            if (instance == null) {
                instance = new PointDb(context.getApplicationContext());
            }
            return instance;
        }

        /** Records that the article was read (and given its read points). */
        public void addRecord(int articleId) {
            // The set from getStringSet is copied before it is changed, since editing the set the
            // preferences hand out is not allowed. Adding an id that is already present leaves one
            // entry.
            Set<String> ids = new HashSet<String>(prefs.getStringSet("ids", new HashSet<String>()));
            // Ids are kept as decimal text: article 42 is stored as "42".
            ids.add(String.valueOf(articleId));
            prefs.edit().putStringSet("ids", ids).apply();
        }

        /** The ids of the articles recorded as read. */
        public Set<String> getRecords() {
            // Returns the set as the preferences give it, so a caller that changes it must copy it
            // first, as addRecord does.
            return prefs.getStringSet("ids", new HashSet<String>());
        }
    }
}
