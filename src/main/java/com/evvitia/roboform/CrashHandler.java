/*
 * Replaces the default uncaught exception handler while keeping the previous one to delegate to.
 * On every crash it first launches the crash-delay coroutine, ignoring any failure to launch it. A
 * crash on the main thread always goes straight to the previous handler. On other threads, a few
 * known exceptions (matched by type, case-insensitive message text and, for some, a stack frame)
 * are sent to the cloud log with device info and swallowed. Any other exception first has a
 * chromium check flag a WebView update in preferences, then goes to the previous handler.
 */
package com.evvitia.roboform;

import android.app.ActivityManager;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.gms.common.api.ApiException;

import java.util.concurrent.TimeoutException;

import unnamed.AppLogger;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PreferenceStore;
import kotlin.text.StringsKt;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final App app;
    /**
     * Captured when this object is constructed, so it is whatever default handler was installed
     * before; when it is null, crashes that are not swallowed simply end here.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    public CrashHandler(App app) {
        this.app = app;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public void uncaughtException(Thread t, Throwable e) {
        String message;
        // Failure to launch the delay coroutine is ignored so the crash itself is still handled.
        try {
            kotlinx.coroutines.CoroutineScope appScope = App.appScope;
            CoroutineLauncher.launch(appScope, CoroutineContexts.dispatcher, null, 
                    // The crash time is recorded, capped at 100 ms.
                    (scope, continuation) -> AppUncaughtExceptionDelayKt.uncaughtExceptionDelay(this.app, (kotlin.coroutines.Continuation) continuation), 2);
        } catch (Exception ignored) {
        }
        Thread thread = Looper.getMainLooper().getThread();
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        // Compared by identity with the main looper's thread.
        if (thread != t) {
            // Known crashes on background threads are only logged instead of being rethrown
            if (e instanceof ApiException) {
                String message2 = e.getMessage();
                // The third argument true makes the match case-insensitive.
                if (message2 != null && StringsKt.contains(message2, "TARGET_NODE_NOT_CONNECTED", true)) {
                    AppCompanion.traceUserId();
                    AppLogger.logErrorToCloud("MainApp", AppCompanion.getDeviceInfo(), e);
                    return;
                }
            }
            // This message is swallowed only when a frame is
            // ActivityManager.getHistoricalProcessExitReasons; otherwise the exception falls
            // through to the later checks and finally to the previous handler.
            if ((e instanceof IllegalArgumentException) && (message = e.getMessage()) != null && StringsKt.contains(message, "Comparison method violates its general contract", true)) {
                for (StackTraceElement stackTraceElement : ((IllegalArgumentException) e).getStackTrace()) {
                    if (Intrinsics.areEqual(stackTraceElement.getClassName(), ActivityManager.class.getName()) && Intrinsics.areEqual(stackTraceElement.getMethodName(), "getHistoricalProcessExitReasons")) {
                        AppCompanion.traceUserId();
                        AppLogger.logErrorToCloud("MainApp", AppCompanion.getDeviceInfo(), e);
                        return;
                    }
                }
            }
            if (e instanceof IllegalStateException) {
                String message3 = e.getMessage();
                if (message3 != null && StringsKt.contains(message3, "Already in the pool!", true)) {
                    for (StackTraceElement stackTraceElement2 : ((IllegalStateException) e).getStackTrace()) {
                        if (Intrinsics.areEqual(stackTraceElement2.getClassName(), AccessibilityNodeInfo.class.getName()) && Intrinsics.areEqual(stackTraceElement2.getMethodName(), "recycle")) {
                            AppCompanion.traceUserId();
                            AppLogger.logErrorToCloud("MainApp", AppCompanion.getDeviceInfo(), e);
                            return;
                        }
                    }
                }
            }
            if (e instanceof TimeoutException) {
                String message4 = e.getMessage();
                if (message4 != null && StringsKt.contains(message4, "finalize() timed out after", true)) {
                    AppCompanion.traceUserId();
                    AppLogger.logErrorToCloud("MainApp", AppCompanion.getDeviceInfo(), e);
                    return;
                }
            }
            // A background OutOfMemoryError triggers checkLowMemory and is then logged and
            // swallowed, not rethrown.
            if (e instanceof OutOfMemoryError) {
                AppLogger.logDebug("MainApp", "OutOfMemoryError");
                this.app.checkLowMemory();
                AppCompanion.traceUserId();
                AppLogger.logErrorToCloud("MainApp", AppCompanion.getDeviceInfo(), e);
                return;
            }
            // Every frame is checked, and the message test does not depend on the frame, so a
            // message containing "chromium" sets the flag once per frame.
            for (StackTraceElement stackTraceElement3 : e.getStackTrace()) {
                String className = stackTraceElement3.getClassName();
                // The class-name match is case-sensitive (false), while the message match is not
                // (true).
                if (StringsKt.contains(className, ".chromium.", false) || ((message = e.getMessage()) != null && StringsKt.contains(message, "chromium", true))) {
                    SharedPreferences sharedPreferences = PreferenceStore.sharedPreferences;
                    // If the store was never initialised this throws from inside the handler, and
                    // the previous handler is not reached.
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("updateChromiumRequest", true);
                    // commit writes synchronously, so the flag is stored before the crash is
                    // passed on.
                    editor.commit();
                }
            }
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(t, e);
                return;
            }
            return;
        }
        // Main-thread crashes skip every filter above.
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(t, e);
        }
    }
}
