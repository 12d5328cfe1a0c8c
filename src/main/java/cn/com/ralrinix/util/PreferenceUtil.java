/*
 * Saves and reads the id of the newest seen message under one key, through UserUtils.
 */
package cn.com.ralrinix.util;

import android.content.Context;

import cn.com.drararel.unit.UserUtils;

/**
 * The id of the newest message the user has seen; the message list is asked for what came after it.
 */
public class PreferenceUtil {

    private static final String LAST_MESSAGE = "last_message_id";

    public static void saveLastMessageId(Context context, String lastId) {
        // A null id is saved as an empty string.
        UserUtils.saveString(context, LAST_MESSAGE, lastId == null ? "" : lastId);
    }

    public static String getLastMessageTime(Context context) {
        // Reads back the id that saveLastMessageId wrote under the same key.
        return UserUtils.readString(context, LAST_MESSAGE);
    }
}
