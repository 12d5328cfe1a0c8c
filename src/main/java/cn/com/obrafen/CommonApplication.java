package cn.com.obrafen;

import android.app.Activity;

import cn.com.obrafen.model.AdvList;
import cn.com.obrafen.model.OtherAdvResultEntryOut;
import cn.com.obrafen.util.AppConfig;
import cn.com.drararel.SlateApplication;

import callback.DataChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The obrafen layer of the app's Application: the adverts, the article screen and the values the
 * screens of this layer share.
 */
public class CommonApplication extends SlateApplication {

    /** The advert list, by advert type (filled by the start screen). */
    public static AdvList advList;
    /** The third-party advert answer shown on the index. */
    public static OtherAdvResultEntryOut otherAdvResult;
    /** The article pager screen, set by the app's Application. */
    public static Class<? extends Activity> articleActivityClass;
    public static Class<? extends Activity> pushArticleActivity;

    public static boolean forceExit;
    public static boolean autoPlayed;
    public static int sharedArticleId = -1;
    public static String channel = "";
    public static String cityCode;
    public static String clientIp;
    public static String longitude;
    public static String latitude;
    /** The market key sent with a coin payment. */
    public static String D0;
    public static LatestArticles lastestArticleId;
    public static AsynCommandListener asynCommandListener;

    /** Hands a result that arrives later (e.g. after registering) to whoever waits for it. */
    public interface AsynCommandListener {
        void onCallBack(String json);
    }

    /** The newest articles not read yet: their ids, and the ids by tag name. */
    public static class LatestArticles {
        private ArrayList<Integer> unReadedId = new ArrayList<Integer>();
        private Map<String, ArrayList<Integer>> unReadedArticles = new HashMap<String, ArrayList<Integer>>();

        public ArrayList<Integer> getUnReadedId() {
            return unReadedId;
        }

        public Map<String, ArrayList<Integer>> getUnReadedArticles() {
            return unReadedArticles;
        }
    }

    private static final List<DataChangeListener> dataChangeListeners = new ArrayList<DataChangeListener>();

    /** Screens that show the favourites register here, to reload when they change. */
    public static void registerDataChangeListener(DataChangeListener listener) {
        dataChangeListeners.add(listener);
    }

    public static void unregisterDataChangeListener(DataChangeListener listener) {
        dataChangeListeners.remove(listener);
    }

    public static void notifyDataChanged() {
        for (DataChangeListener listener : new ArrayList<DataChangeListener>(dataChangeListeners)) {
            listener.onDataChanged();
        }
    }

    /** A pager took a page view down; nothing in this app keeps state for it. */
    public static void onPageViewDestroyed() {
    }

    /** The bitmap cache dropped pictures to stay in size; nothing in this app waits for it. */
    public static void notifyImageCacheTrimmed() {
    }

    /** Drops the cached server answers and pages. */
    public void clearCache() {
        delete(new File(rootPath + AppConfig.TEXT_CACHE_DIR));
        delete(new File(rootPath + AppConfig.PAGE_CACHE_DIR));
    }

    /** Drops the downloaded files. */
    public void clearDownloads() {
        delete(new File(rootPath + AppConfig.FILE_CACHE_DIR));
        delete(new File(rootPath + AppConfig.DOWNLOAD_DIR));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
