package unnamed

import android.util.Log
import com.evvitia.lib_util.util.logs.RfLogger

/** Logger for errors and flagged lines. Writes through [RfLogger]. */
object Logger6 {
    @JvmStatic fun error(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun log(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
    @JvmStatic fun logDebug(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
    @JvmStatic fun logError(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun logErrorDetail(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun logErrorToCloud(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun logErrorToRf(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun logException(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun logMethodEnter(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun logNativeMethodStart(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun logNativeMethodEnd(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun logThrowable(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun logToCloud(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun logVerbose(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun logWithFlags(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
    @JvmStatic fun w(vararg args: Any?) = RfLogger.write(Log.WARN, args)
    @JvmStatic fun warn(vararg args: Any?) = RfLogger.write(Log.WARN, args)
}
