/*
 * Keeps the logged-in user as one Gson JSON string in the "slate_user" preferences and loose
 * string values in "slate_values", with many aliases that all end in the same few methods. Every
 * read parses the stored JSON again, so there is no in-memory copy to fall out of date. Every save
 * or logout commits synchronously and then updates SlateApplication.isLogin. VIP state is worked
 * out from the stored end time on each call, and the level checks build on it.
 */
package cn.com.drararel.unit;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import app.model.UserInfo;
import cn.com.drararel.SlateApplication;

/**
 * The logged-in user and the app's small stored values, kept on the device in preferences.
 *
 * Levels: content of level 0 is free; every other level (1 to 7: the paid sections) is open to a
 * VIP, a logged-in user whose VIP end time (epoch seconds) has not passed.
 */
public class UserUtils {

	private static final String USER_PREFS = "slate_user";
	private static final String VALUE_PREFS = "slate_values";
	private static final String KEY_USER = "login_user";
	/** The levels a VIP holds. */
	private static final String VIP_LEVELS = "1,2,3,4,5,6,7";
	private static final String KEY_ADDRESS_TIME = "address_updatetime";

	private static SharedPreferences users(Context context) {
		return context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
	}

	private static SharedPreferences values(Context context) {
		return context.getSharedPreferences(VALUE_PREFS, Context.MODE_PRIVATE);
	}

	// ---- the logged-in user

	/** The logged-in user, or null. */
	public static UserInfo getLoginUser(Context context) {
		if (context == null) {
			return null;
		}
		String json = users(context).getString(KEY_USER, "");
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			// Stored JSON that no longer parses as UserInfo gives null, so the app treats the user
			// as logged out.
			return new Gson().fromJson(json, UserInfo.class);
		} catch (Exception e) {
			return null;
		}
	}

	public static UserInfo getUserInfo(Context context) {
		return getLoginUser(context);
	}

	public static UserInfo getCurrentUser(Context context) {
		return getLoginUser(context);
	}

	public static UserInfo getUserLoginInfo(Context context) {
		return getLoginUser(context);
	}

	public static UserInfo getUserSession(Context context) {
		return getLoginUser(context);
	}

	/** Keeps the user as the logged-in one. */
	public static void saveLoginUser(Context context, UserInfo user) {
		if (user == null) {
			// Saving null is a logout.
			clearUserLoginInfo(context);
			return;
		}
		// commit writes before returning, so refreshUserState right after reads the new user.
		users(context).edit().putString(KEY_USER, new Gson().toJson(user)).commit();
		refreshUserState(context);
	}

	public static void saveUserInfo(Context context, UserInfo user) {
		saveLoginUser(context, user);
	}

	public static void saveUserLoginInfo(Context context, UserInfo user) {
		saveLoginUser(context, user);
	}

	/** Logs out. */
	public static void clearUserLoginInfo(Context context) {
		users(context).edit().remove(KEY_USER).commit();
		refreshUserState(context);
	}

	public static void saveEmail(Context context, String email) {
		UserInfo user = getLoginUser(context);
		// Nothing changes when no user is logged in; otherwise the whole user is written back.
		if (user != null) {
			user.setEmail(email);
			saveLoginUser(context, user);
		}
	}

	public static void saveUserNameAndAvatar(Context context, String userName, String avatar) {
		UserInfo user = getLoginUser(context);
		if (user != null) {
			user.setUserName(userName);
			user.setAvatar(avatar);
			saveLoginUser(context, user);
		}
	}

	/** Brings SlateApplication.isLogin in line with the stored user. */
	public static void refreshUserState(Context context) {
		// The static flag is only as fresh as the last save, logout or call here.
		SlateApplication.isLogin = getLoginUser(context) != null;
	}

	/** Tells the screens that show the user to read it again. */
	public static void refreshUserCache(Context context) {
		// Only raises the flag; nothing is re-read here.
		SlateApplication.loginStatusChanged = true;
	}

	/** The logged-in user's id, "" when nobody is logged in. */
	public static String getUid(Context context) {
		UserInfo user = getLoginUser(context);
		// Gives "" only when no user is stored; otherwise whatever the stored user's uid is.
		return user == null ? "" : user.getUid();
	}

	public static String getUserId(Context context) {
		return getUid(context);
	}

	public static String getToken(Context context) {
		UserInfo user = getLoginUser(context);
		return user == null ? "" : user.getToken();
	}

	public static String getUserToken(Context context) {
		return getToken(context);
	}

	/** The user's key for the replies encrypted for them: their token. */
	public static String getUserKey(Context context) {
		return getToken(context);
	}

	public static String getUserName(Context context) {
		UserInfo user = getLoginUser(context);
		return user == null ? "" : user.getUserName();
	}

	public static String getNickName(Context context) {
		UserInfo user = getLoginUser(context);
		return user == null ? "" : user.getNickName();
	}

	/** The user's signature line. */
	public static String getSign(Context context) {
		UserInfo user = getLoginUser(context);
		return user == null ? "" : user.getDesc();
	}

	// ---- levels

	/** The VIP end time in epoch seconds, 0 when there is none. */
	public static long getVipEndTime(Context context) {
		UserInfo user = getLoginUser(context);
		// A null context also gives 0, since getLoginUser then returns null.
		return user == null ? 0 : user.getVipEndTime();
	}

	private static boolean isVipActive(Context context) {
		// Compared in whole seconds. With an end time of 1000 and a clock of 999500 ms, 1000 > 999
		// and the VIP is active; at 1000000 ms it is not.
		return getVipEndTime(context) > System.currentTimeMillis() / 1000;
	}

	/** The VIP level of the logged-in user (at least 1 for a VIP), 0 when not a VIP. */
	public static int getVipLevel(Context context) {
		if (!isVipActive(context)) {
			return 0;
		}
		// A vip type of 0 or below still counts as level 1 while the VIP time runs.
		return Math.max(1, getLoginUser(context).getVipType());
	}

	/** Whole days left of the VIP time, counting a started day; 0 when not a VIP. */
	public static int getDueDays(Context context) {
		long left = getVipEndTime(context) - System.currentTimeMillis() / 1000;
		// Rounds up: 1 second left gives 1 day, 86400 seconds give 1, and 86401 give 2. Adding
		// 86399 before dividing does the rounding without floating point.
		return left <= 0 ? 0 : (int) ((left + 86399) / 86400);
	}

	/** The user's level as text: "0" for everyone but a VIP. */
	public static String getUserLevel(Context context) {
		return String.valueOf(getVipLevel(context));
	}

	public static String getPaidLevel(Context context) {
		return getUserLevel(context);
	}

	/** The content levels the user holds, as "1,2,..."; "" for none. */
	public static String getLevelFlags(Context context) {
		// Every active VIP gets all of levels 1 to 7, whatever getVipLevel returns.
		return isVipActive(context) ? VIP_LEVELS : "";
	}

	public static boolean hasLevel(Context context, int level) {
		// Level 0 is open even to a user who is not logged in.
		if (level == 0) {
			return true;
		}
		// For a non-VIP the flags are "", which splits into one empty string and matches nothing.
		// A level outside 1 to 7, such as 8 or -1, is never held.
		for (String held : getLevelFlags(context).split(",")) {
			if (held.equals(String.valueOf(level))) {
				return true;
			}
		}
		return false;
	}

	public static boolean hasPermission(Context context, int level) {
		return hasLevel(context, level);
	}

	/** Whether content of this level may be read. */
	public static boolean isLevelUnlocked(Context context, int level) {
		return hasLevel(context, level);
	}

	public static boolean isLevelAllowed(Context context, int level) {
		return hasLevel(context, level);
	}

	// ---- stored values ("" when absent)

	public static void saveString(Context context, String key, String value) {
		// commit writes synchronously, so a following read sees the value; all the save aliases
		// below end here.
		values(context).edit().putString(key, value).commit();
	}

	public static String readString(Context context, String key) {
		// An absent key reads as "", never null; all the read aliases below end here.
		return values(context).getString(key, "");
	}

	public static void savePreference(Context context, String key, String value) {
		saveString(context, key, value);
	}

	public static void setPreference(Context context, String key, String value) {
		saveString(context, key, value);
	}

	public static void putString(Context context, String key, String value) {
		saveString(context, key, value);
	}

	public static void saveStringValue(Context context, String key, String value) {
		saveString(context, key, value);
	}

	public static void saveData(Context context, String key, String value) {
		saveString(context, key, value);
	}

	public static void setCachedString(Context context, String key, String value) {
		saveString(context, key, value);
	}

	public static void savePointRule(Context context, String key, String value) {
		saveString(context, key, value);
	}

	public static String getPreference(Context context, String key) {
		return readString(context, key);
	}

	public static String getString(Context context, String key) {
		return readString(context, key);
	}

	public static String getStringValue(Context context, String key) {
		return readString(context, key);
	}

	public static String getData(Context context, String key) {
		return readString(context, key);
	}

	public static String getCachedString(Context context, String key) {
		return readString(context, key);
	}

	public static String getStoredString(Context context, String key) {
		return readString(context, key);
	}

	public static String getPointRule(Context context, String key) {
		return readString(context, key);
	}

	public static String getAddressUpdateTime(Context context) {
		// The address update time is kept as text in the same values store as the other strings.
		return readString(context, KEY_ADDRESS_TIME);
	}

	public static void setAddressUpdateTime(Context context, String time) {
		saveString(context, KEY_ADDRESS_TIME, time);
	}
}
