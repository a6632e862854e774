/*
 * Implements the logger by writing each message both to the Tracer log and to Crashlytics. The
 * native-call markers read the calling method's name from the current stack trace and record
 * whether the call ran on the main thread.
 */
package com.evvitia.roboform.util

import android.os.Looper
import android.util.Log
import com.crashlytics.android.Crashlytics
import com.evvitia.lib_util.Tracer

class LoggerImpl : Logger {
    override fun logNativeCalled() {
        // This compares loopers, so a background thread without a looper also counts as not the
        // main thread.
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        // Index 3 is the method that invoked this logger call
        val methodName = Thread.currentThread().stackTrace[3].methodName
        val message = "NativeMethod called : $methodName from main thread? = $isMainThread"
        Tracer.logDebug("NativeMethod", message)
        Crashlytics.log(message)
    }

    override fun logNativeDone() {
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        // Index 3 is the method that invoked this logger call
        val methodName = Thread.currentThread().stackTrace[3].methodName
        val message = "NativeMethod done : $methodName in main thread? = $isMainThread"
        Tracer.logDebug("NativeMethod", message)
        Crashlytics.log(message)
    }

    override fun log(tag: String, message: String) {
        Tracer.logDebug(tag, message)
        Crashlytics.log(Log.DEBUG, tag, message)
    }

    override fun logException(tag: String, throwable: Throwable?) {
        // String templating prints "null" here when the throwable or its message is null.
        Tracer.logError(tag, "Exception: ${throwable?.message}")

        Crashlytics.logException(throwable)
    }
}
