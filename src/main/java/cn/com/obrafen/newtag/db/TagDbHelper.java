/*
 * Reads a tag article request's stored answer without the network by loading it with the
 * cache-only policy. It also clears every stored answer through AppCleaner. The helper keeps only
 * the application context.
 */
package cn.com.obrafen.newtag.db;

import android.content.Context;

import cn.com.obrafen.api.TagArticleRequest2;
import cn.com.obrafen.util.AppCleaner;
import cn.com.drararel.api.ApiConstants;
import cn.com.drararel.model.Entry;

import listener.ResultListener;

/**
 * The tags' article answers the app keeps (the requests' own stored answers): read one back
 * without the network, or drop them all when the subscribed columns change.
 */
public class TagDbHelper {
    private static TagDbHelper instance;
    private final Context context;

    private TagDbHelper(Context context) {
        this.context = context;
    }

    public static synchronized TagDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TagDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The stored answer of the request, parsed into its entry, or null when there is none. The
     * offset, count, flag and key name the same answer the request's own key does.
     */
    public Entry queryEntry(TagArticleRequest2 request, String offset, String count, boolean fromApi,
                            String key) {
        // The one-element array lets the anonymous listener set a value that the method reads
        // right after load returns. Only a result delivered before load returns is seen; any later
        // one leaves the answer null.
        final boolean[] found = {false};
        request.load(context, ApiConstants.FetchPolicy.USE_CACHE_ONLY, new ResultListener() {
            @Override
            public void onResult(boolean success, boolean fromCache) {
                found[0] = success;
            }
        });
        // The entry is taken from the request object itself, after its cache-only load succeeded.
        return found[0] ? request.getEntry() : null;
    }

    public void clear() {
        // This removes the files of the cache's api folder, which holds the answers of every
        // request, not only the tag ones.
        AppCleaner.clearCache(context);
    }
}
