/*
 * Writes a string as UTF-8 to a file named by the key's MD5 in the cache directory's api folder,
 * replacing any older file.
 */
package cn.com.ralrinix.util;

import java.io.File;
import java.io.FileOutputStream;

import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.Md5Utils;

/**
 * Writes an answer under a cache key, in the place where ApiConstants reads its cached answers.
 */
public class CacheUtils {

    public static void saveCache(String key, String data) {
        // A null key, null data or missing app context skips the write without notice.
        if (key == null || data == null || SlateApplication.appContext == null) {
            return;
        }
        File file = new File(new File(SlateApplication.appContext.getCacheDir(), "api"), Md5Utils.md5(key));
        try {
            // The folder is made first; otherwise opening the file would fail on the first save.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            out.write(data.getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
