package com.nostra13.universalimageloader.utils;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Utility for log
 * 
 */
public final class d_2 {

	private static final String a = "%1$s\n%2$s";

	/**
	 * Master switch for every level, on by default. The flag below gates only debug output and is
	 * off by default.
	 */
	private volatile static boolean c = true;
	private volatile static boolean b;

	private d_2() {
	}

	public static void a(String message, Object... args) {
		// Debug output needs both this flag and the master switch checked in h.
		if (b) {
			h(Log.DEBUG, null, message, args);
		}
	}

	/**
	 * 失能
	 */
	@Deprecated
	public static void b() {
		k(false);
	}

	public static void c(String message, Object... args) {
		h(Log.ERROR, null, message, args);
	}

	public static void d(Throwable t) {
		h(Log.ERROR, t, null);
	}

	public static void e(Throwable t, String message, Object... args) {
		h(Log.ERROR, t, message, args);
	}

	/**
	 * 使能日志
	 */
	@Deprecated
	public static void f() {
		k(true);
	}

	public static void g(String message, Object... args) {
		h(Log.INFO, null, message, args);
	}

	private static void h(int priority, Throwable t, String message, Object... args) {
		if (!c) {
			return;
		}
		// Formats only when args are given, so a message without args is printed as is, even if it
		// contains %.
		if (args.length > 0) {
			message = String.format(message, args);
		}
		if (t != null) {
			// With only a throwable, its own message is used; the stack trace always follows after
			// a newline.
			if (message == null) {
				message = t.getMessage();
			}
			message = String.format(a, message, Log.getStackTraceString(t));
		}
		Log.println(priority, ImageLoader.TAG, message);
	}

	public static void i(String message, Object... args) {
		h(Log.WARN, null, message, args);
	}

	public static void j(boolean isDebugEnabled) {
		b = isDebugEnabled;
	}

	public static void k(boolean isLoggingEnabled) {
		c = isLoggingEnabled;
	}
}
