package unnamed

import com.evvitia.lib_util.util.logs.RfLogger

/** Trace lines around calls into the native library, through [RfLogger]. */
object NativeCallTrace {
    @JvmStatic
    fun begin(methodName: String) = RfLogger.logNativeMethodStart(methodName)

    @JvmStatic
    fun end(methodName: String) = RfLogger.logNativeMethodEnd(methodName)
}
