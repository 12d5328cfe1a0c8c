package app.log;

import android.os.Build;
import android.util.Log;

/**
 * A static class for logging with a fixed tag prefix. Messages are only formatted and printed
 * when logging is enabled for the tag and level.
 */
public final class RuntimeLog {

  private static final String TAG_PREFIX = "TRuntime.";
  /**
   * Example: "TRuntime." is 9 characters, so inner tags up to 14 characters pass whole;
   * "TRuntime.NetworkManagerX" becomes "TRuntime.NetworkManager".
   */
  private static final int MAX_TAG_LENGTH = 23; // Android's maximum log tag length

  private RuntimeLog() {}

  /**
   * Inner tags sharing their first 14 characters end up as the same tag once cut.
   */
  private static String truncate(String prefix, String tag) {
    String fullTag = prefix + tag;
    return fullTag.length() > MAX_TAG_LENGTH ? fullTag.substring(0, MAX_TAG_LENGTH) : fullTag;
  }

  /**
   * Debug log the string if debug logging is on for the tag.
   */
  public static void debug(String innerTag, String debugString) {
    String tag = buildTag(innerTag);
    if (Log.isLoggable(tag, Log.DEBUG)) {
    	Log.d(tag, debugString);
    }
  }

  /**
   * Debug log the format string and object.
   */
  public static void debugFormat(String innerTag, String format, Object obj) {
    String tag = buildTag(innerTag);
    // Checking first skips String.format when the level is off, so a bad format string throws only
    // while that level is enabled.
    if (Log.isLoggable(tag, Log.DEBUG)) {
    	Log.d(tag, String.format(format, obj));
    }
  }

  /**
   * Debug log the format string and the two objects.
   */
  public static void debugFormatTwo(String innerTag, String format, Object obj1, Object obj2) {
    String tag = buildTag(innerTag);
    if (Log.isLoggable(tag, Log.DEBUG)) {
    	Log.d(tag, String.format(format, obj1, obj2));
    }
  }

  /**
   * Debug log a format string and an object array.
   */
  public static void debugFormatVarargs(String innerTag, String format, Object... objArray) {
    String tag = buildTag(innerTag);
    if (Log.isLoggable(tag, Log.DEBUG)) {
    	Log.d(tag, String.format(format, objArray));
    }
  }

  /**
   * Info log the format string and object. The string is only formatted when info logging
   * is on for the tag.
   */
  public static void info(String innerTag, String format, Object obj) {
    String tag = buildTag(innerTag);
    if (Log.isLoggable(tag, Log.INFO)) {
    	Log.i(tag, String.format(format, obj));
    }
  }

  /**
   * Print warning logs. Same strategy is used to format warning strings as above.
   */
  public static void warn(String innerTag, String format, Object obj) {
    String tag = buildTag(innerTag);
    if (Log.isLoggable(tag, Log.WARN)) {
    	Log.w(tag, String.format(format, obj));
    }
  }

  /**
   * Print error logs.
   */
  public static void error(String innerTag, String warningString, Throwable e) {
    String tag = buildTag(innerTag);
    if (Log.isLoggable(tag, Log.ERROR)) {
    	// The Throwable is passed through, so its stack trace is printed with the message.
    	Log.e(tag, warningString, e);
    }
  }

  
  private static String buildTag(String innerTag) {
    String tag;
    // Before O, Log.isLoggable throws IllegalArgumentException for tags over 23 characters, so the
    // tag must be cut before the check.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      // Before Android O, TAG_PREFIX + innerTag is cut to the maximum length (23 chars).
      tag = truncate(TAG_PREFIX, innerTag);
    } else {
      // From Android O on, the tag is not truncated.
      tag = TAG_PREFIX + innerTag;
    }
    return tag;
  }
}
