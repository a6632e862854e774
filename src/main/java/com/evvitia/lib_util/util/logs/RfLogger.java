package com.evvitia.lib_util.util.logs;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;
import java.util.concurrent.CancellationException;

/**
 * The app's logger. Lines go to logcat while debugEnabled is set; a line of type DUPLICATE_TO_CLOUD
 * also goes to the Crashlytics log (errors with their exception), unless the error is a cancellation.
 * Debug and info lines are LOCAL_ONLY, errors DUPLICATE_TO_CLOUD; a flag set sends a line to the
 * cloud when it holds bit 4. The app's other logger names (AppLogger, AppLog, Logger6 ...) are
 * this class under the names their callers use.
 */
public class RfLogger {

    public enum Type { LOCAL_ONLY, DUPLICATE_TO_CLOUD }

    public static boolean debugEnabled = false;

    /** Event names and results for logEvent. */
    public static final String EVENT_OTP_SECRET_KEY_NAME = "otp_secret_key";
    public static final String OTP_KEY_RESULT_CANCEL = "cancel";

    /** Logs a user event and its result. */
    public static void logEvent(String event, String result) { info(event, result); }
    public static boolean methodTraceEnabled = false;

    private static final String DEFAULT_TAG = "RoboForm";
    private static final int CLOUD_FLAG = 4;

    protected RfLogger() {
    }

    // ---- the work -----------------------------------------------------------------------------

    private static void local(int priority, String tag, String message, Throwable error) {
        if (!debugEnabled || TextUtils.isEmpty(tag)) {
            return;
        }
        String text = message != null ? message : "null";
        if (error != null) {
            text = text + '\n' + Log.getStackTraceString(error);
        }
        Log.println(priority, tag, text);
    }

    private static void cloud(int priority, String tag, String message, Throwable error, Type type) {
        if (type != Type.DUPLICATE_TO_CLOUD || isCancellation(error)) {
            return;
        }
        // Crashlytics may be absent (no Firebase app); the logger never throws to its caller.
        try {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(priority + " " + tag + " " + message);
            if (error != null) {
                crashlytics.recordException(error);
            }
        } catch (Throwable ignored) {
        }
    }

    private static void write(int priority, String tag, String message, Throwable error, Type type) {
        if (message == null && error != null) {
            message = error.getMessage();
        }
        local(priority, tag, message, error);
        cloud(priority, tag, message, error, type);
    }

    private static Type typeOf(int flags) {
        return (flags & CLOUD_FLAG) != 0 ? Type.DUPLICATE_TO_CLOUD : Type.LOCAL_ONLY;
    }

    public static boolean isCancellation(Throwable error) {
        return error != null && (error instanceof CancellationException ||
                error.getCause() instanceof CancellationException);
    }

    /** The logger is ready once its class is loaded; callers touch it before building a line. */
    public static void ensureInit() {
    }

    /** Method tracing: the caller's frame (first frame outside this class) under the given tag. */
    private static void traceCaller(String tag) {
        if (!debugEnabled || !methodTraceEnabled) {
            return;
        }
        for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
            String className = frame.getClassName();
            if (className.equals(RfLogger.class.getName()) || className.equals(Thread.class.getName())
                    || className.startsWith("dalvik.system.")) {
                continue;
            }
            Log.v(tag, "m=" + className + ":" + frame.getMethodName() + ", " + frame.getFileName() + ":" +
                    frame.getLineNumber());
            return;
        }
    }

    public static void logNativeMethodStart(String methodName) {
        String line = "NativeMethod: " + methodName + " mainThread = " + (Looper.myLooper() == Looper.getMainLooper()) +
                " >>";
        local(Log.VERBOSE, "NativeMethod", line, null);
        cloud(Log.VERBOSE, "NativeMethod", line, null, Type.DUPLICATE_TO_CLOUD);
    }

    public static void logNativeMethodEnd(String methodName) {
        local(Log.VERBOSE, "NativeMethod", "NativeMethod: " + methodName + " <<", null);
    }

    // ---- debug lines (local) ------------------------------------------------------------------

    public static void logVerbose(String tag, String message) { write(Log.VERBOSE, tag, message, null, Type.LOCAL_ONLY); }
    public static void logVerbose(String tag, String message, Type type) { write(Log.VERBOSE, tag, message, null, type); }
    public static void log(String tag, String message, Type type) { debug(tag, message, type); }
    public static void verbose(String tag, String message) { logVerbose(tag, message); }
    public static void v(String tag, String message) { logVerbose(tag, message); }
    public static void logVerboseLocal(String tag, String message) { logVerbose(tag, message); }
    public static void logLocalOnly(String tag, String message) { logVerbose(tag, message); }
    public static void logLocal(String tag, String message) { logVerbose(tag, message); }
    public static void write(String tag, String message) { logVerbose(tag, message); }

    public static void debug(String tag, String message, Type type) { write(Log.DEBUG, tag, message, null, type); }
    public static void debug(String tag, String message) { debug(tag, message, Type.LOCAL_ONLY); }
    public static void logDebug(String tag, String message, Type type) { debug(tag, message, type); }
    public static void logDebug(String tag, String message) { debug(tag, message, Type.LOCAL_ONLY); }
    public static void d(String tag, String message) { debug(tag, message); }
    public static void logD(String tag, String message) { debug(tag, message); }
    public static void logd(String tag, String message) { debug(tag, message); }
    public static void b(String tag, String message) { debug(tag, message); }
    public static void log(String tag, String message) { debug(tag, message); }
    public static void logMessage(String tag, String message) { debug(tag, message); }
    public static void log(String message) { debug(DEFAULT_TAG, message); }
    public static void log(int flags, String tag, Object... args) {
            write(Log.DEBUG, tag, Arrays.deepToString(args), null, typeOf(flags)); }

    public static void info(String tag, String message) { write(Log.INFO, tag, message, null, Type.LOCAL_ONLY); }
    public static void logInfo(String tag, String message) { info(tag, message); }
    public static void logLocalInfo(String tag, String message) { info(tag, message); }
    public static void i(String tag, String message) { info(tag, message); }

    public static void warning(String tag, String message) { write(Log.WARN, tag, message, null, Type.LOCAL_ONLY); }
    public static void warn(String tag, String message) { warning(tag, message); }
    public static void w(String tag, String message) { warning(tag, message); }
    public static void f(String tag, String message) { warning(tag, message); }
    public static void warning(String tag, String message, Throwable error) {
            write(Log.WARN, tag, message, error, Type.LOCAL_ONLY); }
    public static void warn(String tag, String message, Throwable error) { warning(tag, message, error); }
    public static void logWarning(String tag, String message, Throwable error) { warning(tag, message, error); }
    public static void warn(String tag, Throwable error) { warning(tag, null, error); }

    // ---- lines with a flag set (bit 4: also to the cloud) -------------------------------------

    public static void logWithFlags(int flags, String tag, String message) {
            write(Log.DEBUG, tag, message, null, typeOf(flags)); }
    public static void logVerbose(int flags, String tag, String message) {
            write(Log.VERBOSE, tag, message, null, typeOf(flags)); }
    public static void log(int flags, String tag, String message) { logWithFlags(flags, tag, message); }
    public static void write(int flags, String tag, String message) { logWithFlags(flags, tag, message); }
    public static void r(int flags, String tag, String message) { logWithFlags(flags, tag, message); }
    public static void w(int flags, String tag, String message) { write(Log.WARN, tag, message, null, typeOf(flags)); }
    public static void logWarning(int flags, String tag, String message) { w(flags, tag, message); }

    // ---- errors (to the cloud as well) --------------------------------------------------------

    public static void logToCloud(String tag, String message, Type type, Throwable error) {
            write(Log.ERROR, tag, message, error, type); }
    public static void logThrowable(String tag, Throwable error, Type type) { write(Log.ERROR, tag, null, error, type); }
    public static void logThrowable(String tag, Throwable error) { logThrowable(tag, error, Type.DUPLICATE_TO_CLOUD); }
    public static void logErrorDetail(String tag, Throwable error) { logThrowable(tag, error); }
    public static void logException(String tag, Throwable error) { logThrowable(tag, error); }
    public static void exception(String tag, Throwable error) { logThrowable(tag, error); }
    public static void ReportException(String tag, Throwable error) { logThrowable(tag, error); }
    public static void report(String tag, Throwable error) { logThrowable(tag, error); }
    public static void err(String tag, Throwable error) { logThrowable(tag, error); }
    public static void n(String tag, Throwable error) { logThrowable(tag, error); }
    public static void error(String tag, Throwable error) { logThrowable(tag, error); }
    public static void logError(String tag, Throwable error) { logThrowable(tag, error); }
    public static void e(String tag, Throwable error) { logThrowable(tag, error); }
    public static void log(String tag, Throwable error) { logThrowable(tag, error); }
    public static void log(String tag, String message, Throwable error) { logErrorToCloud(tag, message, error); }
    public static void report(String message) { logErrorToCloud(DEFAULT_TAG, message, null); }
    /** Lines given as an argument list (biometric and logcat logging): the arguments are the message. */
    public static void logThrowable(Object[] args, int flags, String tag, Throwable error) {
            write(Log.ERROR, tag, Arrays.deepToString(args), error, typeOf(flags)); }
    public static void logError(Object[] args, int flags, String tag, Throwable error) {
            logThrowable(args, flags, tag, error); }

    public static void logErrorToCloud(String tag, String message, Throwable error) {
            write(Log.ERROR, tag, message, error, Type.DUPLICATE_TO_CLOUD); }
    public static void error(String tag, String message, Throwable error) { logErrorToCloud(tag, message, error); }
    public static void logError(String tag, String message, Throwable error) { logErrorToCloud(tag, message, error); }
    public static void logErrorToRf(String tag, String message, Throwable error) { logErrorToCloud(tag, message, error); }
    public static void exception(String tag, String message, Throwable error) { logErrorToCloud(tag, message, error); }
    public static void logException(String tag, String message, Throwable error) { logErrorToCloud(tag, message, error); }
    public static void logMessage(String tag, String message, Throwable error) { logErrorToCloud(tag, message, error); }
    public static void e(String tag, String message, Throwable error) { logErrorToCloud(tag, message, error); }
    public static void g(String tag, String message, Throwable error) { logErrorToCloud(tag, message, error); }

    public static void error(String tag, String message) { logErrorToCloud(tag, message, null); }
    public static void logError(String tag, String message) { logErrorToCloud(tag, message, null); }
    public static void logError(String tag, String message, Type type) { write(Log.ERROR, tag, message, null, type); }
    public static void e(String tag, String message) { logErrorToCloud(tag, message, null); }
    /** An error given as a value (SibErrorInfo ...): its text is the message. */
    public static void logError(String tag, Object errorInfo) { logErrorToCloud(tag, String.valueOf(errorInfo), null); }
    public static void logErrorInfo(String tag, Object errorInfo) { logError(tag, errorInfo); }

    // ---- native calls -------------------------------------------------------------------------

    public static void enter(String methodName) { logNativeMethodStart(methodName); }
    public static void exit(String methodName) { logNativeMethodEnd(methodName); }
    public static void logStart(String methodName) { logNativeMethodStart(methodName); }
    public static void logEnd(String methodName) { logNativeMethodEnd(methodName); }
    public static void beginSection(String methodName) { logNativeMethodStart(methodName); }
    public static void endSection(String methodName) { logNativeMethodEnd(methodName); }

    // ---- method tracing -----------------------------------------------------------------------

    public static void logMethodEnter() { traceCaller("MT_enter"); }
    public static void logCheckpoint() { traceCaller("MT_enter"); }
    public static void trace() { traceCaller("MT_enter"); }
    public static void begin() { traceCaller("MT_enter"); }
    public static void beginDefault() { traceCaller("MT_enter"); }
    public static void beginTrace() { traceCaller("MT_enter"); }
    public static void beginSection() { traceCaller("MT_enter"); }
    public static void checkThread() { traceCaller("MT_enter"); }
    public static void prepare() { traceCaller("MT_enter"); }
    public static void e() { traceCaller("MT_enter"); }

    public static void logMethodExit() { traceCaller("MT_exit"); }
    public static void logEnd() { traceCaller("MT_exit"); }
    public static void end() { traceCaller("MT_exit"); }
    public static void endTrace() { traceCaller("MT_exit"); }
    public static void endSection() { traceCaller("MT_exit"); }

    public static void trace(String tag) { traceCaller(tag); }
    public static void logMethodTrace(String tag) { traceCaller(tag); }
    public static void logMethodEnter(String tag) { traceCaller(tag); }
    public static void startSection(String tag) { traceCaller(tag); }
    public static void begin(String tag) { traceCaller(tag); }
    public static void traceEnd(String tag) { traceCaller(tag); }
    public static void logStack(String tag) { traceCaller(tag); }
    public static void logDebug(String tag) { traceCaller(tag); }
    public static void d(String tag) { traceCaller(tag); }
}
