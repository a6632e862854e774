package unnamed

import android.util.Log
import com.evvitia.lib_util.util.logs.RfLogger

/** Logs an exception (its message and stack trace) without throwing it. Writes through [RfLogger]. */
object ExceptionLogger {
    @JvmStatic fun log(vararg args: Any?) = RfLogger.write(Log.WARN, args)
}
