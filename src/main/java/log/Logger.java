/*
 * Wraps android.util.Log with three methods per level: a plain one, one that takes a Throwable,
 * and one that takes a US-locale format string. Each of those calls is guarded by its level's
 * flag, and all the flags are copied from BuildFlags.enabled. The two stack-trace helpers run
 * without any guard.
 */
package log;

import android.util.Log;

import java.util.Locale;

public class Logger {

  /**
   * These are compile-time constants inlined into callers. With the flag false the guarded calls
   * become dead code, and a change to BuildFlags needs a rebuild of the code that reads them.
   */
  public static final boolean debugEnabled = BuildFlags.enabled;
  public static final boolean infoEnabled = BuildFlags.enabled;
  public static final boolean warnEnabled = BuildFlags.enabled;
  public static final boolean errorEnabled = BuildFlags.enabled;
  public static final boolean verboseEnabled = BuildFlags.enabled;

  public static void debug(String tag, String msg) {
    if (debugEnabled) {
      Log.d(tag, msg);
    }
  }

  public static void debugWithThrowable(String tag, String msg, Throwable throwable) {
    if (debugEnabled) {
      Log.d(tag, msg, throwable);
    }
  }

  public static void debugFormat(String tag, String msg, Object... args) {
    if (debugEnabled) {
      // Formatting happens only when the level is enabled. Locale.US keeps a dot as the decimal
      // separator on any device, and a pattern that does not match its arguments throws instead of
      // logging.
      Log.d(tag, String.format(Locale.US, msg, args));
    }
  }

  public static void error(String tag, String msg) {
    if (errorEnabled) {
      Log.e(tag, msg);
    }
  }

  public static void errorWithThrowable(String tag, String msg, Throwable throwable) {
    if (errorEnabled) {
      Log.e(tag, msg, throwable);
    }
  }

  public static void errorFormat(String tag, String msg, Object... args) {
    if (errorEnabled) {
      Log.e(tag, String.format(Locale.US, msg, args));
    }
  }

  public static void info(String tag, String msg) {
    if (infoEnabled) {
      Log.i(tag, msg);
    }
  }

  public static void infoWithThrowable(String tag, String msg, Throwable throwable) {
    if (infoEnabled) {
      Log.i(tag, msg, throwable);
    }
  }

  public static void infoFormat(String tag, String msg, Object... args) {
    if (infoEnabled) {
      Log.i(tag, String.format(Locale.US, msg, args));
    }
  }

  public static void printCause(Throwable throwable) {
    // Goes only one level down: it prints the direct cause if there is one, else the throwable
    // itself. A null argument throws NullPointerException.
    final Throwable cause = throwable.getCause();
    printStackTrace(cause != null ? cause : throwable);
  }

  public static void printStackTrace(Throwable throwable) {
    // Writes to standard error whatever the flags say.
    throwable.printStackTrace();
  }

  public static void verbose(String tag, String msg) {
    if (verboseEnabled) {
      Log.v(tag, msg);
    }
  }

  public static void verboseWithThrowable(String tag, String msg, Throwable throwable) {
    if (verboseEnabled) {
      Log.v(tag, msg, throwable);
    }
  }

  public static void verboseFormat(String tag, String msg, Object... args) {
    if (verboseEnabled) {
      Log.v(tag, String.format(Locale.US, msg, args));
    }
  }

  public static void warn(String tag, String msg) {
    if (warnEnabled) {
      Log.w(tag, msg);
    }
  }

  public static void warnWithThrowable(String tag, String msg, Throwable throwable) {
    if (warnEnabled) {
      Log.w(tag, msg, throwable);
    }
  }

  public static void warnFormat(String tag, String msg, Object... args) {
    if (warnEnabled) {
      Log.w(tag, String.format(Locale.US, msg, args));
    }
  }

}
