package unnamed

import android.util.Log
import com.evvitia.lib_util.util.logs.RfLogger

/** Logger for lines kept on the device only. Writes through [RfLogger]. */
object LocalLogger {
    @JvmStatic fun debug(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
    @JvmStatic fun log(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
    @JvmStatic fun logLocalInfo(vararg args: Any?) = RfLogger.write(Log.INFO, args)
    @JvmStatic fun write(vararg args: Any?) = RfLogger.write(Log.DEBUG, args)
}
