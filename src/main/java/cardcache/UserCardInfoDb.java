/*
 * Keeps user card lists in memory under a key joined from list type and uid; for example, type
 * fans and uid 42 give fans/42. saveCards appends each loaded page to the held list. It starts a
 * new list when none exists or when dbId is zero or below, and records the page's offset id.
 * queryCards returns a fresh list of the held entries whose db id is above the one given.
 */
package cardcache;

import android.content.Context;

import cn.com.ralrinix.model.UserCardInfoList;
import cn.com.ralrinix.model.UserCardInfoList.UserCardInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * User lists (recommended, following, fans) loaded this session, kept per list type and uid in
 * the order of their local db ids.
 */
public class UserCardInfoDb {
    private static UserCardInfoDb instance;
    private final Map<String, UserCardInfoList> lists = new HashMap<String, UserCardInfoList>();

    public static synchronized UserCardInfoDb getInstance(Context context) {
        if (instance == null) {
            instance = new UserCardInfoDb();
        }
        return instance;
    }

    /** Saves a loaded page; a page from db id 0 replaces what was held. */
    public synchronized void saveCards(String type, String uid, UserCardInfoList page, int dbId) {
        UserCardInfoList held = lists.get(type + "/" + uid);
        // Appending does not skip duplicates: saving the same page twice with dbId above 0 holds
        // its entries twice.
        if (held == null || dbId <= 0) {
            held = new UserCardInfoList();
            lists.put(type + "/" + uid, held);
        }
        held.getList().addAll(page.getList());
        held.setOffsetId(page.getOffsetId());
    }

    /** The held users after db id dbId (-1: from the start). */
    public synchronized UserCardInfoList queryCards(String type, String uid, int dbId) {
        // With nothing held for the key, the result is empty and keeps its default offset id.
        UserCardInfoList result = new UserCardInfoList();
        UserCardInfoList held = lists.get(type + "/" + uid);
        if (held != null) {
            for (UserCardInfo info : held.getList()) {
                // Strictly greater: with dbId 5, entries with db ids 1 to 5 are left out and 6
                // onward are returned.
                if (info.getDb_id() > dbId) {
                    result.getList().add(info);
                }
            }
            // This is the offset id of the last saved page, whatever dbId was asked for.
            result.setOffsetId(held.getOffsetId());
        }
        return result;
    }
}
