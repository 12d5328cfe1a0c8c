/*
 * Wraps the records of ArticleStorage.PointDb as article ids, through one shared instance built on
 * the application context.
 */
package history;

import android.content.Context;

import cn.com.obrafen.ArticleStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading history on this device: the articles the article screen recorded as read
 * (ArticleStorage.PointDb).
 */
public class ReadHistoryDb {

    private static ReadHistoryDb instance;
    private final ArticleStorage.PointDb pointDb;

    private ReadHistoryDb(Context context) {
        pointDb = ArticleStorage.PointDb.getInstance(context);
    }

    public static synchronized ReadHistoryDb getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, not the caller's, so the shared instance does not
            // hold on to an activity.
            instance = new ReadHistoryDb(context.getApplicationContext());
        }
        return instance;
    }

    /** The ids of the articles read. */
    public List<Integer> getReadIds() {
        List<Integer> ids = new ArrayList<Integer>();
        for (String id : pointDb.getRecords()) {
            // Integer.valueOf throws NumberFormatException on a record that is not a decimal
            // integer, which fails the whole call.
            ids.add(Integer.valueOf(id));
        }
        return ids;
    }
}
