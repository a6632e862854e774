package com.evvitia.roboform.rffs

import android.util.Log
import com.evvitia.lib_util.util.logs.RfLogger
import unnamed.NativeCallTrace

/** Logger of the vault storage (rffs) and its native calls. Writes through [RfLogger]. */
class RffsLogger {
    companion object {
        /** Trace lines around native calls. */
        @JvmField
        val tracer = NativeCallTrace

        @JvmStatic fun e(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
        @JvmStatic fun error(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
        @JvmStatic fun log(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
        @JvmStatic fun logError(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
        @JvmStatic fun logException(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    }
}
