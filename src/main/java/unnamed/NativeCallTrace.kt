package unnamed

import android.util.Log
import com.evvitia.lib_util.util.logs.RfLogger

/** Trace lines around calls into the native library. Writes through [RfLogger]. */
object NativeCallTrace {
    @JvmStatic fun begin(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
    @JvmStatic fun end(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
}
