/*
 * Static wrappers over log.Logger: the one-argument forms use the fixed tag "slate", and the
 * two-argument forms take the tag as their first argument.
 */
package cn.com.drararel.unit;

import log.Logger;

/**
 * The base library's log, written through log.Logger under one tag.
 */
public class AppLog {

	private static final String TAG = "slate";

	public static void log(String msg) {
		Logger.info(TAG, msg);
	}

	public static void log(String tag, String msg) {
		Logger.info(tag, msg);
	}

	public static void debug(String msg) {
		Logger.debug(TAG, msg);
	}

	public static void debug(String tag, String msg) {
		Logger.debug(tag, msg);
	}

	public static void warn(String msg) {
		Logger.warn(TAG, msg);
	}

	public static void error(String msg) {
		Logger.error(TAG, msg);
	}
}
