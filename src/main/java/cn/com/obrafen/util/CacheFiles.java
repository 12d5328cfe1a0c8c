/*
 * Builds paths under a lazily resolved cache root for text, page, epub and plain file caches, and
 * reads, writes, checks and deletes the files there. Text cache names are hashed with Md5Utils.md5
 * and given a .txt suffix, while page and epub names go through ShareHelper, so callers pass the
 * same raw name to the has, read, write and delete methods of one kind. Downloaded epub and dzs
 * files are located by their address prefix, and a download counts as complete when a stored size
 * string equals the file length. Bitmaps are saved as WEBP and announced to the media scanner.
 */
package cn.com.obrafen.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.Md5Utils;
import cn.com.drararel.unit.UserUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取缓存目录、文件
 */
public class CacheFiles {
    /**
     * Empty until getCacheRoot copies the application root path into it; while it stays empty,
     * each getCacheRoot call reads that root again.
     */
    private static String       cachePath = "";
    /**
     * Charset used when writeTextCache encodes content.
     */
    private final static String ENCODING  = "utf-8";

    /**
     * 判断文本缓存文件是否存在
     * 
     * @return
     */
    public static boolean hasTextCache(String fileName) {
        // Hashed the same way as in readTextCache, writeTextCache and deleteTextCache, so all four
        // resolve one raw name to the same .txt file.
        fileName = Md5Utils.md5(fileName);
        File file = new File(getCacheRoot() + AppConfig.TEXT_CACHE_DIR + fileName + ".txt");
        return file.exists();
    }

    /**
     * 判断page缓存文件是否存在
     * 
     * @param fileName
     * @return
     */
    public static boolean hasPageCache(String fileName) {
        File file = new File(getCacheRoot() + AppConfig.PAGE_CACHE_DIR + ShareHelper.getPageFileName(fileName));
        return file.exists();
    }
    
    /**
     * 判断epub缓存目录是否存在
     * 
     * @param fileName
     * @return
     */
    public static boolean hasEpubCache(String fileName) {
        // Epub directories sit in the page cache directory next to page files, told apart only by
        // the name ShareHelper builds.
        File file = new File(getCacheRoot() + AppConfig.PAGE_CACHE_DIR + ShareHelper.getEpubDirName(fileName));
        return file.exists();
    }

    /**
     * 创建.nomedia文件
     */
    public static void createNoMediaDir() {
        // mkdirs creates .nomedia, and any missing parent folders, as directories rather than as
        // an empty file.
        File file = new File(getCacheRoot() + "/" + SlateApplication.appConfig.getFolderName() + "/.nomedia");
        if (!file.exists())
            file.mkdirs();
    }

    /**
     * 删除text缓存文件
     * 
     * @param fileName
     */
    public static void deleteTextCache(String fileName) {
        fileName = Md5Utils.md5(fileName);
        File file = new File(getCacheRoot() + AppConfig.TEXT_CACHE_DIR + fileName + ".txt");
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 删除page缓存文件
     * 
     * @param fileName
     */
    public static void deletePageCache(String fileName) {
        File file = new File(getCacheRoot() + AppConfig.PAGE_CACHE_DIR + ShareHelper.getPageFileName(fileName));
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 删除文件夹
     * 
     * @param root
     */
    public static void deleteRecursively(File root) {
        // Works depth first and deletes children before their directory, because File.delete does
        // not remove a non-empty directory; a path that is neither a file nor a directory, such as
        // a missing one, is left alone.
        if (root.isFile()) {
            root.delete();
        } else if (root.isDirectory()) {
            File[] files = root.listFiles();
            // listFiles gives null when a directory cannot be listed; the directory itself is
            // still deleted if possible.
            if (files == null || files.length == 0) {
                root.delete();
                return;
            }
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
            root.delete();
        }
    }

    public static String readTextCache(String fileName) {
        fileName = Md5Utils.md5(fileName);
        String fullName = getCacheRoot() + AppConfig.TEXT_CACHE_DIR + fileName + ".txt";
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        FileInputStream inputStream = null;
        try {
            File file = new File(fullName);
            inputStream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            // The whole file is buffered in memory, 1024 bytes at a time, before being decoded
            // into a String.
            while ((len = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            byte[] data = outStream.toByteArray();
            if (data != null) {
                return new String(data);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据文件名获取文件
     * 
     * @param filename
     * @return
     */
    public static File getCacheFile(String filename) {
        String path = getCacheRoot() + AppConfig.FILE_CACHE_DIR;
        File filePath = new File(path);
        // Creates the file cache directory on demand but not the file, so the returned File may
        // not exist yet.
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        File file = new File(path + filename);
        return file;
    }

    /**
     * 获取缓存的根目录
     * 
     * @return
     */
    public static String getCacheRoot() {
        // Once a non-empty root is copied, later changes to the application root are no longer
        // seen here.
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = SlateApplication.rootPath;
        }
        return cachePath;
    }

    public static String getEpubName(String dir) {
        if (!TextUtils.isEmpty(dir)) {
            // Keeps the last path segment and strips ".epub"; for example, "books/a/title.epub"
            // gives "title", and null or empty input gives "".
            String[] dirS = dir.split("/");
            return dirS[dirS.length - 1].replace(".epub", "");
        }
        return "";
    }

    /**
     * 获取page缓存
     * 
     * @param fileName
     * @return
     */
    public static List<String> listPageFiles(String fileName) {
        String pageCache = getCacheRoot() + AppConfig.PAGE_CACHE_DIR;
        File file = new File(pageCache + ShareHelper.getEpubDirName(fileName));
        // Returns null when the epub directory is missing, and an empty list when it holds only
        // subdirectories.
        if (!file.exists())
            return null;
        List<String> fileNames = new ArrayList<String>();
        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                fileNames.add(files[i].getName());
            }
        }
        return fileNames;
    }

    /**
     * 遍历出html文件缓存
     * 
     * @param fileName
     * @return
     */
    public static String findHtmlFile(String fileName) {
        String pageCache = CacheFiles.getCacheRoot() + AppConfig.PAGE_CACHE_DIR;
        File file = new File(pageCache + ShareHelper.getEpubDirName(fileName));
        if (!file.exists())
            return null;
        File[] files = file.listFiles();
        // Returns the first .html name in listFiles order, and listFiles guarantees no order, so
        // with several html files the choice is not fixed.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile() && files[i].getName().endsWith(".html")) {
                return files[i].getName();
            }
        }
        return null;
    }

    /**
     * 读取文件内容
     * 
     * @param file
     * @return
     */
    public static String readFileAsString(File file) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            byte[] data = outStream.toByteArray();
            if (data != null) {
                return new String(data);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取page cache文件
     * 
     * @param fileName
     * @return
     */
    public static File getPageFile(String fileName) {
        String path = getCacheRoot() + AppConfig.PAGE_CACHE_DIR;
        File filePath = new File(path);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        // The parent page cache directory is created above, but the page file itself is not
        // created.
        return new File(path + ShareHelper.getPageFileName(fileName));
    }

    /**
     * 获取页面cache文件
     * 
     * @param fileName
     * @return
     */
    public static String getPagePath(String fileName) {
        // Unlike getPageFile, the name is appended as given, without ShareHelper mapping, and no
        // directory is created.
        String pagePath = getCacheRoot() + AppConfig.PAGE_CACHE_DIR + fileName;
        return pagePath;
    }

    /**
     * 获取epub/dzs文件本地路径
     * 
     * @param dzsPath
     * @return
     */
    public static String getEpubPath(String dzsPath) {
        String dzsFilePre = "slate://epub/";
        if (dzsPath.startsWith(dzsFilePre)) {
            dzsPath = dzsPath.replaceFirst(dzsFilePre, "");
            return new File(SlateApplication.rootPath + AppConfig.DOWNLOAD_DIR + getEpubName(dzsPath) + ".epub")
                    .getAbsolutePath();
        } else {
            return new File(SlateApplication.rootPath + AppConfig.DOWNLOAD_DIR +
                    Md5Utils.md5(dzsPath) + ".dzs").getAbsolutePath();
        }
    }

    /**
     * 遍历出指定格式后缀的文件
     * 
     * @param fileName
     * @param suffixName
     * @return
     */
    public static String findFileWithSuffix(String fileName, String suffixName) {
        String pageCache = CacheFiles.getCacheRoot() + AppConfig.PAGE_CACHE_DIR;
        File file = new File(pageCache + ShareHelper.getEpubDirName(fileName));
        if (!file.exists())
            return null;
        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile() && files[i].getName().endsWith(suffixName)) {
                return files[i].getName();
            }
        }
        return null;
    }

    /**
     * 判断dzs/epub文件是否下载完成
     * 
     * @param epubPath
     * @return
     */
    public static boolean isEpubComplete(Context mContext, String epubPath) {
        File file;
        String dzsFilePre = "slate://epub/";
        if (epubPath.startsWith(dzsFilePre)) {
            epubPath = epubPath.replaceFirst(dzsFilePre, "");
            file = new File(SlateApplication.rootPath + AppConfig.DOWNLOAD_DIR + getEpubName(epubPath) + ".epub");
        } else {
            file = new File(SlateApplication.rootPath + AppConfig.DOWNLOAD_DIR +
                    Md5Utils.md5(epubPath) + ".dzs");
        }
        // The expected size is looked up under the md5 of "pdf" joined with the address after any
        // epub prefix has been removed.
        String pdfSize = UserUtils.getStoredString(mContext,
                Md5Utils.md5("pdf" + epubPath));
        // length() is 0 for a missing file, and the exists check rejects that case; the string
        // comparison means a stored "1024" matches only a 1024-byte file.
        String fileSize = file.length() + "";
        return (file.exists() && TextUtils.equals(pdfSize, fileSize));
    }

    /**
     * 写入内容到文件中
     */
    public static void writeTextCache(String fileName, String content)
    {
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(content)) {
            return;
        }

        if (null == content) {
            return;
        }

        boolean append = false;
        String path;

        // The name "crash" is kept unhashed and written in append mode into a crash subdirectory,
        // so reports pile up there; every other name overwrites its own hashed .txt file.
        if (!fileName.equals("crash")) {
            fileName = Md5Utils.md5(fileName);
            path = CacheFiles.getCacheRoot() + AppConfig.TEXT_CACHE_DIR;
        } else {
            append = true;
            path = CacheFiles.getCacheRoot() + AppConfig.TEXT_CACHE_DIR + "crash/";
        }
        File filePath = new File(path);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        String fullName = path + fileName + ".txt";
        File file = new File(fullName);
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file, append);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, ENCODING);
            outputStreamWriter.write(content);
            outputStreamWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (outputStreamWriter != null) {
                    outputStreamWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存图片到系统相册
     * 
     * @param bm 图片
     * @param fileName 文件名
     * @return 保存图片是否成功
     */
    public static boolean saveBitmapToPictures(Bitmap bm, String fileName) {

        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath() + "/bbwc/";
        // Saves into a bbwc folder under the public Pictures directory; the method returns false
        // only if that folder is missing and cannot be created, and otherwise returns what
        // saveBitmap returns.
        File filePathFile = new File(filePath);

        String fullName = filePath + fileName;

        if (filePathFile.exists()) {
            return saveBitmap(bm, fullName);
        } else {
            if (filePathFile.mkdirs()) {
                return saveBitmap(bm, fullName);
            } else {
                return false;
            }
        }
    }

    /**
     * 将bitmap转成file并保存
     * 
     * @param bm
     * @param fullName
     */
    public static boolean saveBitmap(Bitmap bm, String fullName) {
        boolean isSuccess = false;
        File file = new File(fullName);
        // An existing file is deleted here and then recreated by the FileOutputStream below, so
        // old content never survives.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            file.delete();
        }

        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(file);
            // Encodes as WEBP at quality 85 and writes straight into the file.
            bm.compress(Bitmap.CompressFormat.WEBP, 85, fileOutputStream);
            fileOutputStream.close();
            isSuccess = true;

            // 通知系统有新图片生成
            Uri uri = Uri.parse("file://" + file.getAbsolutePath());
            // The scan broadcast lets the gallery index the new file; it is sent only when
            // opening, writing and closing the stream raised no exception.
            SlateApplication.appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (FileNotFoundException e) {
            if (bm != null && bm.isRecycled()) {
                bm.recycle();
            }
        } catch (IOException e) {
            if (bm != null && bm.isRecycled()) {
                bm.recycle();
            }
        } finally {
            if (bm != null && bm.isRecycled()) {
                bm.recycle();
            }
        }
        return isSuccess;
    }
}
