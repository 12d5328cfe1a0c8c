/*
 * Saves the listening queue held by ListeningManager as a JSON array string under one key in the
 * default SharedPreferences, and restores it. loadHistory parses each stored element through
 * ArticleListBuilder, sets the result as the queue and then removes duplicates. saveHistory
 * removes duplicates first and then writes each item's JSON string. The preferences object is
 * cached in a static field, so the Context from the first call fixes the instance.
 */
package cn.com.obrafen.views.listening.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.com.obrafen.api.ArticleListBuilder;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.views.listening.ListeningManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史音频保存类,保存到sp.
 */
public class ArticleHistoryStore {

    /**
     * Set on the first getPrefs call; the Context passed on later calls is ignored.
     */
    private static SharedPreferences prefs;
    public static final String HISTORY_KEY = "HISTORY_ARTICLES_KEY";

    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }

    public static void clearHistory(Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        // Stores an empty string instead of removing the key, and loadHistory treats an empty
        // string as no history.
        editor.putString(HISTORY_KEY, "");
        // commit writes synchronously, so the cleared value is on disk when this returns.
        editor.commit();
    }

    public static void loadHistory(Context context) {
        ArticleListBuilder builder = new ArticleListBuilder();
        SharedPreferences prefs = getPrefs(context);
        String savedStr = prefs.getString(HISTORY_KEY, "");
        JSONArray savedArray = null;
        if (TextUtils.isEmpty(savedStr)) {
            // Nothing stored leaves the current queue untouched.
            return;
        } else {
            try {
                savedArray = new JSONArray(savedStr);
                int length = savedArray.length();
                for (int i = 0; i < length; i++) {
                    // Each element is a JSON string rather than a nested object, matching
                    // saveHistory's put of strings, so it is read as text and then parsed.
                    String obj = savedArray.optString(i);
                    builder.parseArticle(new JSONObject(obj));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ArrayList<ArticleItem> parsedArticles =
                (ArrayList<ArticleItem>) builder.getTagArticleList()
                        .getArticleList();
        ListeningManager.INSTANCE.setQueue(parsedArticles);
        // Deduplicates after setting, because removeDuplicates reads and replaces the manager's
        // queue.
        removeDuplicates();
    }

    /**
     * Keeps the first item for each article id and preserves order by scanning the kept list for
     * every item; for example ids 5, 7, 5, 9 become 5, 7, 9.
     */
    public static void removeDuplicates() {
        ArrayList<ArticleItem> toSave = new ArrayList<>();
        List<ArticleItem> current = ListeningManager.INSTANCE.getQueue();
        int currentLength = current.size();
        ArticleItem currentArticle = null;
        for (int i = 0; i < currentLength; i++) {
            currentArticle = current.get(i);
            boolean ermdupe = false;
            int currentAid = currentArticle.getArticleId();
            int l = toSave.size();
            for (int j = 0; j < l; j++) {
                if (toSave.get(j).getArticleId() == currentAid) {
                    ermdupe = true;
                    break;
                }
            }
            if (!ermdupe) {
                toSave.add(currentArticle);
            }
        }
        ListeningManager.INSTANCE.setQueue(toSave);
    }

    public static void saveHistory(Context context) {
        ArticleItem articleItem;
        // Deduplicating first means the stored array holds one entry per article id.
        removeDuplicates();
        List<ArticleItem> current = ListeningManager.INSTANCE.getQueue();
        int l = current.size();
        JSONArray saved = new JSONArray();
        for (int i = 0; i < l; i++) {
            articleItem = current.get(i);
            String json = articleItem.getJsonObject();
            try {
                // put stores the string itself, so the array holds strings and not JSON objects.
                saved.put(i, json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String asString = saved.toString();
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(HISTORY_KEY, asString);
        editor.commit();
    }


}
