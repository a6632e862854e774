package unnamed

import android.content.Context
import android.util.Log
import com.evvitia.lib_util.util.logs.RfLogger

/** Logger for errors and warnings, with the vault-storage logger at hand. Writes through [RfLogger]. */
object ErrorLogger {

    /** The vault-storage logger ([com.evvitia.roboform.rffs.RffsLogger]). */
    @JvmField
    val RffsLogger = com.evvitia.roboform.rffs.RffsLogger.Companion

    /** A plain logger for information and errors. */
    object Logger {
        @JvmStatic fun info(vararg args: Any?) = RfLogger.write(Log.INFO, args)
        @JvmStatic fun error(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    }

    @JvmStatic fun e(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun log(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
    @JvmStatic fun logDebug(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
    @JvmStatic fun logError(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun logErrorDetail(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun logErrorToCloud(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun logException(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun logWarning(vararg args: Any?) = RfLogger.write(Log.WARN, args)
    @JvmStatic fun report(vararg args: Any?) = RfLogger.write(Log.ERROR, args)

    /** Called when the native part was unloaded and comes back: notes it in the log. */
    @JvmStatic
    fun reinitialize(context: Context?) = RfLogger.write(Log.INFO, arrayOf("ErrorLogger", "reinitialize"))

    @JvmStatic
    fun throwIllegalState(message: String): Nothing {
        RfLogger.write(Log.ERROR, arrayOf("ErrorLogger", message))
        throw IllegalStateException(message)
    }
}
