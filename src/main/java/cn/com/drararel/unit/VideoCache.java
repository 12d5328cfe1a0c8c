/*
 * Maps each video URL to a cache file named by Md5Utils.md5 of the URL plus ".mp4" in the
 * directory SlateApplication.rootPath followed by videoDir, and checks for, reads, prepares or
 * deletes that file. The root is copied lazily into a static field, and each public method
 * rebuilds the same path itself, so a change to the naming must be made in every one.
 */
package cn.com.drararel.unit;

import android.content.Context;
import android.text.TextUtils;

import cn.com.drararel.SlateApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class VideoCache {

    private static String cachePath = "";

    private static String getCacheDir() {
        // cachePath is re-read from SlateApplication.rootPath while empty and kept once set, so
        // later changes to rootPath are not seen.
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = SlateApplication.rootPath;
        }
        return cachePath;
    }

    public static boolean hasVideo(String url) {
        boolean result = false;
        String newDir = getCacheDir() + SlateApplication.videoDir;
        // Parts are joined by plain concatenation, so rootPath and videoDir must already end in a
        // separator for the file to land inside the video directory.
        String myPath = newDir + Md5Utils.md5(url) + ".mp4";
        File f = new File(myPath);
        if (f.exists()) {
            result = true;
        }
        return result;
    }

    public static String getVideoPath(String url) {
        String newDir = getCacheDir() + SlateApplication.videoDir;
        return newDir + Md5Utils.md5(url) + ".mp4";
    }

    /******
     * 以byte数组方式读取缓存的视频
     */
    public static byte[] readVideoBytes(String url) {
        String newDir = getCacheDir() + SlateApplication.videoDir;
        String myPath = newDir + Md5Utils.md5(url) + ".mp4";
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        byte[] video_byte = null;
        try {
            File f = new File(myPath);
            if (!f.exists()) {
                File parent = f.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
            }
            // The whole file is buffered in memory 1 KB at a time; if it cannot be opened or read,
            // the exception is caught and null is returned.
            fis = new FileInputStream(f);
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            video_byte = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return video_byte;
    }

    public static void ensureVideoDir(String url, Context context) {
        String imgDir = getCacheDir();
        String newDir = imgDir + SlateApplication.videoDir;
        File f_dir = new File(newDir);
        if (!f_dir.exists()) {
            // mkdir creates only the last level and its result is ignored, so nothing is created
            // when the root directory itself is missing.
            f_dir.mkdir();
        }
        String path = newDir + Md5Utils.md5(url) + ".mp4";

        File f = new File(path);
    }

    public static void deleteVideo(String url) {
        String myPath = getCacheDir() + SlateApplication.videoDir
                + Md5Utils.md5(url) + ".mp4";
        File file = new File(myPath);
        if (file.exists()) {
            // A missing file is a no-op, and the result of delete is ignored.
            file.delete();
        }
    }

}
