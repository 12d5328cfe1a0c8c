/*
 * Reads and writes the reader's settings in one private SharedPreferences file. Each getter
 * supplies the value used when nothing is stored: colour mode 1, font size 3, issue id 0, advert
 * never shown, auto-scroll and personalisation on. navColors is a plain in-memory map shared by
 * every caller and is not stored. Clicked adverts are kept per user as one comma-joined string,
 * which logAdvClick extends.
 */
package cn.com.obrafen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The reader's stored settings (colour mode and font size, each 1 to 5), the current issue, and
 * what the app remembers about its adverts.
 */
public class ColorConfig {

    private static final String PREFS = "color_config";

    /** Navigation bar colour by column id. */
    public static Map<String, Integer> navColors = new HashMap<String, Integer>();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getColorMode(Context context) {
        return prefs(context).getInt("color_mode", 1);
    }

    public static void setColorMode(Context context, int mode) {
        // The mode is stored as given; nothing here keeps it within 1 to 5.
        prefs(context).edit().putInt("color_mode", mode).apply();
    }

    public static int getFontSize(Context context) {
        return prefs(context).getInt("font_size", 3);
    }

    public static void setFontSize(Context context, int size) {
        // The size is stored as given, with no check against the 1 to 5 range.
        prefs(context).edit().putInt("font_size", size).apply();
    }

    public static int getIssueId(Context context) {
        // Returns 0 when no issue id has been stored.
        return prefs(context).getInt("issue_id", 0);
    }

    public static boolean isSubscribeIssueShown(Context context) {
        return prefs(context).getBoolean("subscribe_issue_shown", false);
    }

    public static void setSubscribeIssueShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean("subscribe_issue_shown", shown).apply();
    }

    /** The app update time stored with the book store's rows ("" when none is stored: the rows reload). */
    public static String getCachedUpdatetime(Context context) {
        return prefs(context).getString("app_updatetime", "");
    }

    /** Whether the carousels turn their pages by themselves (on unless the setting is off). */
    public static boolean isEnabled(Context context) {
        return prefs(context).getBoolean("auto_scroll", true);
    }

    /** Whether the index shows the personalised articles row (on unless the setting is off). */
    public static boolean isPersonalizeEnabled(Context context) {
        return prefs(context).getBoolean("personalize", true);
    }

    /** When the start-up advert was last shown (epoch millis), 0 if never. */
    public static long getLastShownTime(Context context) {
        return prefs(context).getLong("adv_last_shown", 0L);
    }

    /** The comma list of advert ids the user has clicked, which are no longer shown to them. */
    public static String getHiddenAdvIds(Context context, String user) {
        // The user is part of the key, so each user has a separate list; a user who has clicked
        // nothing gets the empty string.
        return prefs(context).getString("hidden_adv_" + user, "");
    }

    public static void logAdvClick(Context context, String user, String advId) {
        // The whole list is read and then rewritten: with "7" stored, clicking 9 stores "7,9", and
        // a first click stores the id alone, so the list never starts with a comma. Clicking the
        // same id twice appends it twice.
        String ids = getHiddenAdvIds(context, user);
        prefs(context).edit().putString("hidden_adv_" + user,
                TextUtils.isEmpty(ids) ? advId : ids + "," + advId).apply();
    }
}
