/*
 * Deletes the files directly inside the api folder of the cache directory. The three public
 * methods all do the same thing.
 */
package cn.com.obrafen.util;

import android.content.Context;

import java.io.File;

/**
 * Drops the answers the app keeps of its server requests (the "api" folder of the cache directory),
 * so the next requests fetch fresh data, e.g. after the subscribed columns changed.
 */
public class AppCleaner {

    public static void clearCache(Context context) {
        // listFiles gives null when the folder is missing or unreadable, which is treated as
        // nothing to delete. File.delete removes only files and empty folders, so subfolders with
        // content stay.
        File[] files = new File(context.getCacheDir(), "api").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static void clean(Context context) {
        clearCache(context);
    }

    public static void clear(Context context) {
        clearCache(context);
    }
}
