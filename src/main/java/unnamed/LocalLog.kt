package unnamed

import android.util.Log
import com.evvitia.lib_util.util.logs.RfLogger

/** Logger for lines kept on the device only. Writes through [RfLogger]. */
object LocalLog {
    @JvmStatic fun debug(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
    @JvmStatic fun info(vararg args: Any?) = RfLogger.write(Log.INFO, args)
    @JvmStatic fun log(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
    @JvmStatic fun logLocal(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
    @JvmStatic fun logVerbose(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun write(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
    @JvmStatic fun logMethodEnter(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun logMethodExit(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
}
