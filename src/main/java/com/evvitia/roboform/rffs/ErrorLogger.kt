package com.evvitia.roboform.rffs

import android.content.Context
import com.evvitia.lib_util.util.logs.RfLogger

/** Error logging of the vault storage, through [RfLogger], with the storage logger and a plain one at hand. */
object ErrorLogger {

    /** The vault-storage logger. */
    @JvmField
    val RffsLogger = com.evvitia.roboform.rffs.RffsLogger.Companion

    /** A plain logger for information and errors. */
    object Logger {
        @JvmStatic fun info(tag: String, message: String) = RfLogger.info(tag, message)
        @JvmStatic fun error(tag: String, error: Throwable) = RfLogger.logThrowable(tag, error)
    }

    @JvmStatic
    fun e(tag: String, error: Throwable) = RfLogger.logThrowable(tag, error)

    /** Called when the native part was unloaded and comes back: notes it in the log. */
    @JvmStatic
    fun reinitialize(context: Context?) = RfLogger.info("ErrorLogger", "reinitialize")
}
