package unnamed

import android.util.Log
import com.evvitia.lib_util.util.logs.RfLogger

/** Trace lines of the app's start. Writes through [RfLogger]. */
object StartupLog {
    @JvmStatic fun trace(vararg args: Any?) = RfLogger.write(Log.VERBOSE, args)
}
