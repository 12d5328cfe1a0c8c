/*
 * Keeps per-column time strings in one private SharedPreferences file. Each key is "index_" or
 * "article_" followed by the column's tag name, so a column's two times never collide.
 */
package cn.com.obrafen.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The update time of each column's cached index and of its cached articles, as the server gave
 * them when the cache was written.
 */
public class CatUpdateTimePrefs {
    private static final String PREFS = "cat_update_time";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getCatIndexUpdateTime(Context context, String tagName) {
        // Returns the empty string when no index time has been stored for the tag.
        return prefs(context).getString("index_" + tagName, "");
    }

    public static void setCatIndexUpdateTime(Context context, String tagName, String time) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // get right after already sees the new time.
        prefs(context).edit().putString("index_" + tagName, time).apply();
    }

    public static void setCatArticleUpdateTime(Context context, String tagName, String time) {
        prefs(context).edit().putString("article_" + tagName, time).apply();
    }
}
