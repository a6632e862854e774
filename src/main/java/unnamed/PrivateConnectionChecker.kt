package unnamed

import android.content.Context
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib

/** Whether the account's private storage is connected: the native data storage reports ready. */
object PrivateConnectionChecker {
    @JvmStatic
    fun isConnected(context: Context, tag: String, log: Boolean, throwOnError: Boolean): Boolean {
        val errorInfo = SibErrorInfo()
        val connected = RFlib.dataStorageIsNotReady(errorInfo) == 0
        if (log) LocalLogger.log(tag, "private storage connected: $connected")
        if (throwOnError && !errorInfo.isOk()) throw errorInfo
        return connected
    }
}
