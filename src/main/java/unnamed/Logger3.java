/*
 * Static wrappers over android.util.Log that write a message only when isLoggable passes for its
 * priority. The shared level field sets the lowest priority that is always written, whatever the
 * tag.
 */
package unnamed;

import android.util.Log;

public abstract class Logger3 {
    public static int level = 3;

    public static void debug(String tag, String message) {
        if (isLoggable(Log.DEBUG, tag)) {
            Log.d(tag, message);
        }
    }

    public static void debugWithThrowable(
            final String tag,
            final String message,
            final Throwable throwable
    ) {
        if (isLoggable(Log.DEBUG, tag)) {
            Log.d(tag, message, throwable);
        }
    }

    public static void error(
            final String tag,
            final String message
    ) {
        if (isLoggable(Log.ERROR, tag)) {
            Log.e(tag, message);
        }
    }

    public static void errorWithThrowable(
            final String tag,
            final String message,
            final Throwable throwable
    ) {
        if (isLoggable(Log.ERROR, tag)) {
            Log.e(tag, message, throwable);
        }
    }

    public static void info(
            final String tag,
            final String message
    ) {
        if (isLoggable(Log.INFO, tag)) {
            Log.i(tag, message);
        }
    }

    public static boolean isLoggable(
            final int priority,
            final String tag
    ) {
        // A message passes when its priority is at least level or when the system allows that
        // priority for the tag. With the default 3 (Log.DEBUG), debug, info, warn and error all
        // pass; raising level to Log.WARN leaves debug and info to the per-tag system setting.
        return level <= priority || Log.isLoggable(tag, priority);
    }

    public static void warn(
            final String tag,
            final String message
    ) {
        if (isLoggable(Log.WARN, tag)) {
            Log.w(tag, message);
        }
    }

    public static void warnWithThrowable(
            final String tag,
            final String message,
            final Throwable throwable
    ) {
        if (isLoggable(Log.WARN, tag)) {
            Log.w(tag, message, throwable);
        }
    }
}
