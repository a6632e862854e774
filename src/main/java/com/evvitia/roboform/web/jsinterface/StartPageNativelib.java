/*
 * Sends a JSON request to the native library "rflib" and returns its JSON reply. If HomeDir is not
 * ready it refuses and returns "{}". Every request runs under one static lock, and the callback is
 * invoked under that lock just before the native call. The elapsed time and the reply length are
 * logged afterwards.
 */
package com.evvitia.roboform.web.jsinterface;

import android.os.SystemClock;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.rffs.HomeDir;

import unnamed.Logger6;
import unnamed.NativeLibs;
import unnamed.RequestCallback;
import unnamed.StateHolder;
import kotlin.text.StringsKt;

public final class StartPageNativelib {
    /**
     * Static, so one lock is shared by all instances and all threads.
     */
    public static final StateHolder nativeLock = new StateHolder(6);

    static {
        // Runs once, when the class is initialized, so the native method is bound before any
        // instance can call it.
        NativeLibs.load("rflib");
    }

    private final native String ProcessWebRequest(String jsonRequest, SibErrorInfo errorInfo);

    public final String processRequest(String completionHandlerUID, SibErrorInfo errorInfo, RequestCallback completionHandler) {
        if (!HomeDir.ready) {
            Logger6.logWithFlags(12, "processWebRequest", "Skip native web request: native part is not connected");
            errorInfo.setErrorMessage("Native part is not connected");
            // Callers still get a parseable empty JSON object; the reason is only in errorInfo.
            return "{}";
        }
        long startTime = SystemClock.elapsedRealtime();
        String result;
        // All native web requests are serialized on one shared lock
        synchronized (nativeLock.lock) {
            // Because the callback runs inside the lock, it runs right before this request's
            // native call and no other request can come between them.
            completionHandler.invoke();
            // The completionHandlerUID argument is what goes to the native side as the request.
            result = ProcessWebRequest(completionHandlerUID, errorInfo);
        }
        long executionTime = SystemClock.elapsedRealtime() - startTime;
        // The error flag is true when errorInfo holds a non-blank message after the call.
        Logger6.logDebug("processWebRequest", "Native request completed in " + executionTime + "ms; resultLen=" + result.length() + "; error=" + !StringsKt.isBlank(errorInfo.getErrorMessage()));
        Logger6.logNativeMethodEnd("processWebRequest");
        return result;
    }
}
