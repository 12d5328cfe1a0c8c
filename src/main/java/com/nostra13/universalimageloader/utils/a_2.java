package com.nostra13.universalimageloader.utils;

import java.io.File;

import com.nostra13.universalimageloader.cache.disc.DiskCache;

/**
 * 缓存文件辅助类
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * 查找缓存文件
     */
    public static File a(String uri, DiskCache fileCache) {
        File imgFile = fileCache.get(uri);
        // Returns null both when the cache has no file for the URI and when that file is no longer
        // on disk.
        return (imgFile != null && imgFile.exists()) ? imgFile : null;
    }

    /**
     * 移除缓存文件
     */
    public static boolean b(String uri, DiskCache fileCache) {
        File imgFile = fileCache.get(uri);
        // False means either no file was found or the delete failed.
        return (imgFile != null && imgFile.exists()) && (imgFile.delete());
    }
}
