package cn.com.obrafen.util;

import cn.com.drararel.unit.Md5Utils;

/**
 * Names of the page cache (CacheFiles.PAGE_CACHE_DIR): a cached page's file and an unpacked
 * package's folder, both from the MD5 of the url or name they hold.
 */
public class ShareHelper {

    public static String getPageFileName(String url) {
        return Md5Utils.md5(url) + ".html";
    }

    public static String getEpubDirName(String name) {
        return Md5Utils.md5(name);
    }
}
