package com.evvitia.roboform.rffs

import com.evvitia.lib_util.util.logs.RfLogger
import unnamed.NativeCallTrace

/** Logger of the vault storage (rffs) and its native calls, through [RfLogger]. */
class RffsLogger {
    companion object {
        /** Trace lines around native calls. */
        @JvmField
        val tracer = NativeCallTrace

        @JvmStatic fun e(tag: String, error: Throwable) = RfLogger.logThrowable(tag, error)
        @JvmStatic fun error(tag: String, error: Throwable) = RfLogger.logThrowable(tag, error)
        @JvmStatic fun error(tag: String, message: String) = RfLogger.logError(tag, message)
        @JvmStatic fun log(tag: String, message: String) = RfLogger.log(tag, message)
        @JvmStatic fun logError(tag: String, message: String) = RfLogger.logError(tag, message)
        @JvmStatic fun logException(tag: String, error: Throwable) = RfLogger.logThrowable(tag, error)
    }
}
