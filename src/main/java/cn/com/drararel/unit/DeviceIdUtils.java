/*
 * Gives two per-install ids: a random one created once and stored in private preferences, and the
 * logged-in user's uid from UserUtils.
 */
package cn.com.drararel.unit;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The install's own id (getUniqueId): a random UUID made on first use and kept in the app's
 * preferences (no hardware ids are read); and the id that the user's own data is kept under.
 */
public class DeviceIdUtils {

	private static final String PREFS = "device_id";
	private static final String KEY = "unique_id";

	/**
	 * Synchronized so that two threads' first calls cannot each create and store a different id. A
	 * null context gives "" and stores nothing. The id is the UUID's 32 hex digits without dashes.
	 */
	public static synchronized String getUniqueId(Context context) {
		if (context == null) {
			return "";
		}
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = sp.getString(KEY, "");
		if (TextUtils.isEmpty(id)) {
			id = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString(KEY, id).apply();
		}
		return id;
	}

	/** The id the app keys a user's own data by: the logged-in user's uid, "" when nobody is logged in. */
	public static String getDeviceId(Context context) {
		return UserUtils.getUid(context);
	}
}
