package unnamed

import android.util.Log
import com.evvitia.lib_util.util.logs.RfLogger

/** The app's general logger: verbose and debug lines, method tracing, errors. Writes through [RfLogger]. */
object AppLogger {
    @JvmStatic
    var debugEnabled = false

    @JvmStatic
    var methodTraceEnabled = false

    @JvmStatic fun d(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
    @JvmStatic fun debug(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
    @JvmStatic fun e(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun error(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun exception(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun info(vararg args: Any?) = RfLogger.write(Log.INFO, args)
    @JvmStatic fun log(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
    @JvmStatic fun logDebug(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
    @JvmStatic fun logError(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun logErrorDetail(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun logErrorToCloud(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun logException(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun logVerbose(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun logWithFlags(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
    @JvmStatic fun report(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
    @JvmStatic fun v(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun verbose(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun w(vararg args: Any?) = RfLogger.write(Log.WARN, args)
    @JvmStatic fun logMethodEnter(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun logMethodExit(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun logMethodTrace(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun logCheckpoint(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun startSection(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun endSection(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun logEnd(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
}
