package unnamed

import android.util.Log
import com.evvitia.lib_util.util.logs.RfLogger

/** Logger for tracing and errors of the app's jobs. Writes through [RfLogger]. */
object AppLog {
    @JvmStatic fun begin(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun beginDefault(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun end(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun trace(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun traceEnd(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun d(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
    @JvmStatic fun debug(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
    @JvmStatic fun e(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun error(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun exception(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun info(vararg args: Any?) = RfLogger.write(Log.INFO, args)
    @JvmStatic fun log(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
    @JvmStatic fun logError(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun logErrorToCloud(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun logException(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun logNativeMethodStart(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun logNativeMethodEnd(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun logWithFlags(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
    @JvmStatic fun r(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
}
