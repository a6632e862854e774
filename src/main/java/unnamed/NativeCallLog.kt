package unnamed

import android.util.Log
import com.evvitia.lib_util.util.logs.RfLogger

/** Lines around calls into the native library. Writes through [RfLogger]. */
object NativeCallLog {
    @JvmStatic fun enter(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun exit(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun error(vararg args: Any?) = RfLogger.write(Log.ERROR, args)
}
