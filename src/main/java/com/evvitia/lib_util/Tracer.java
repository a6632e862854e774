/*
 * Writes to the Android log and can also show a toast, under three static switches set by
 * configure. logEnabled gates logDebug, traceEnabled gates the frame-tracing methods and
 * toastEnabled gates the toast in logAndShow; logError ignores all three. Tracing finds the
 * calling method in the current thread's stack trace, either at a fixed index for direct calls or
 * by skipping the logging frames for calls made through the alias names. The switches are plain
 * statics shared by every caller.
 */
package com.evvitia.lib_util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evvitia.lib_util.util.logs.RfLogger;

public class Tracer extends RfLogger {

    /**
     * Defaults are toasts off and tracing and debug logging on, until configure changes them.
     */
    private static boolean toastEnabled;
    private static boolean traceEnabled = true;
    private static boolean logEnabled = true;

    public static void logError(String tag, String msg,Throwable tr) {
        // TextUtils.isEmpty is true for both null and "", so an error with no tag or no message is
        // dropped.
        if (areNonEmpty(tag, msg)) {
            Log.e(tag, msg, tr);
        }
    }

    public static void logError(String tag, String msg) {
        if (areNonEmpty(tag, msg)) {
            Log.e(tag, msg);
        }
    }

    private static boolean areNonEmpty(String tag, String msg) {
        return !(TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg));
    }

    public static void configure(boolean logEnabled, boolean toastEnabled, boolean traceEnabled) {
        Tracer.logEnabled = logEnabled;
        Tracer.toastEnabled = toastEnabled;
        Tracer.traceEnabled = traceEnabled;
    }

    public static void logDebug(String tag, String msg) {
        if (logEnabled)
            Log.v(tag, toStringSafe((CharSequence) msg));
    }

    private static String toStringSafe(CharSequence msg) {
        return msg != null ? msg.toString() : "null";
    }

    public static void logTrace(String tag) {
        if (traceEnabled) {
            // Index 3 is taken as the direct caller, because the frames before it belong to the
            // stack walk, Thread.getStackTrace and logTrace itself. If logTrace were called
            // through another method, this would report that method instead.
            StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
            Log.v(tag, "m=" + ste.getClassName() + ":" + ste.getMethodName() + ", " + ste.getFileName() + ":" + ste.getLineNumber());
        }
    }

    public static void logEnter() {
        if (traceEnabled) {
            StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
            Log.v("MT_enter", "m=" + ste.getClassName() + ":" + ste.getMethodName() + ", " + ste.getFileName() + ":" + ste.getLineNumber());
        }
    }

    public static void logExit() {
        if (traceEnabled) {
            StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
            Log.v("MT_exit", "m=" + ste.getClassName() + ":" + ste.getMethodName() + ", " + ste.getFileName() + ":" + ste.getLineNumber());
        }
    }

    public static void logAndShow(Context context, String tag, String msg) {
        // The log line is written even when the toast is skipped, but it still depends on
        // logEnabled.
        logDebug(tag, msg);
        if (toastEnabled && areNonEmpty(tag, msg)) {
            // The toast text is the tag, a line break, then the message.
            Toast.makeText(context, tag + ":\n" + msg, Toast.LENGTH_SHORT).show();
        }
    }

    // The names other callers use for the members above.
    public static void logErrorMessage(String tag, String msg) { logError(tag, msg); }
    public static void logErrorWithThrowable(String tag, String msg, Throwable tr) { logError(tag, msg, tr); }
    /**
     * Routes to logError, so it writes at error level and drops calls with an empty tag or
     * message.
     */
    public static void debug(String tag, String msg, Throwable tr) { logError(tag, msg, tr); }
    public static void logAndToast(Context context, String tag, String msg) { logAndShow(context, tag, msg); }
    public static void logLocation(String tag) { traceFrame(tag); }
    public static void logEnter(String tag) { traceFrame(tag); }
    public static void traceEnter(String tag) { traceFrame(tag); }
    public static void trace(String tag, String msg) { logDebug(tag, msg); }
    /**
     * The enter names log under the tag MT_enter and the end and exit names under MT_exit, the
     * same tags logEnter and logExit use.
     */
    public static void traceEnter() { traceFrame("MT_enter"); }
    public static void traceStart() { traceFrame("MT_enter"); }
    public static void enter() { traceFrame("MT_enter"); }
    public static void traceEnd() { traceFrame("MT_exit"); }
    public static void exit() { traceFrame("MT_exit"); }

    /** Like logTrace, for calls that come through one of the names above: the caller's frame is the first one outside the loggers. */
    private static void traceFrame(String tag) {
        if (traceEnabled) {
            // Walks from the innermost frame outward and takes the first frame whose class is not
            // Tracer, RfLogger, Thread or a dalvik.system class. If every frame is skipped,
            // nothing is logged.
            for (StackTraceElement ste : Thread.currentThread().getStackTrace()) {
                String cls = ste.getClassName();
                if (cls.equals(Tracer.class.getName()) || cls.equals(RfLogger.class.getName()) || cls.equals(Thread.class.getName()) || cls.startsWith("dalvik.system.")) {
                    continue;
                }
                Log.v(tag, "m=" + cls + ":" + ste.getMethodName() + ", " + ste.getFileName() + ":" + ste.getLineNumber());
                return;
            }
        }
    }
}
