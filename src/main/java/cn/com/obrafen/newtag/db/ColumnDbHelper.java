/*
 * Provides one shared instance that clears stored column data by calling AppCleaner.clearCache
 * with the application context.
 */
package cn.com.obrafen.newtag.db;

import android.content.Context;

import cn.com.obrafen.util.AppCleaner;

/**
 * The column lists the app keeps (the column requests' stored answers): dropped when the
 * subscribed columns change, so the next load fetches them again.
 */
public class ColumnDbHelper {
    private static ColumnDbHelper instance;
    private final Context context;

    private ColumnDbHelper(Context context) {
        this.context = context;
    }

    public static synchronized ColumnDbHelper getInstance(Context context) {
        if (instance == null) {
            // Keeps only the application context, so the singleton does not hold on to a caller's
            // shorter-lived context such as an Activity; because getInstance is synchronized,
            // concurrent first calls still create just one instance.
            instance = new ColumnDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void clear() {
        AppCleaner.clearCache(context);
    }
}
