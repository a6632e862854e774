/*
 * Exposes settings held in the native rflib library and provides a sync step that runs on the IO
 * dispatcher inside NativeStateGate. syncSettings returns false when Preferences reports no
 * connection, when either native call fails, or when a RuntimeException is thrown, and it logs the
 * failure.
 */
package com.evvitia.roboform.preferences

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.NativeStateGate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.ErrorLogger
import unnamed.NativeLibs

@Suppress("KotlinJniMissingFunction")
internal object RFlibSettings {
    /**
     * Loads the library on the object's first use, before any external function can be called.
     */
    init {
        NativeLibs.loadLibrary("rflib")
    }

    external fun GetIgnoreBadCerts(): Boolean

    external fun SetIgnoreBadCerts(ignore: Boolean): Boolean

    external fun GetAutoSyncEnabled(): Boolean

    external fun SetAutoSyncEnabled(enable: Boolean): Boolean

    private external fun SetNativeAutologoffTimeMinutes(minutes: Int, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    fun disableAutologoff(errorInfo: SibErrorInfo): Boolean = SetNativeAutologoffTimeMinutes(-1, errorInfo)

    @JvmStatic
    suspend fun syncSettings(): Boolean = withContext(Dispatchers.IO) {
        if (Preferences.isNotConnected()) return@withContext false
        try {
            NativeStateGate.withNativeState("RFlibSettings.syncSettings") {
                val errorInfo = SibErrorInfo()
                // Because && short-circuits, SetIgnoreBadCerts(false) runs only after
                // disableAutologoff succeeds.
                disableAutologoff(errorInfo).also { success ->
                    if (!success) AppLogger.logError("RfLibSettings", errorInfo.errorMessage, RfLogger.Type.LOCAL_ONLY)
                } && SetIgnoreBadCerts(false)
            }
        } catch (ex: RuntimeException) {
            // A RuntimeException from the gate or the native calls is logged and turned into a
            // false result.
            ErrorLogger.logErrorDetail("RfLibSettings", ex)
            false
        }
    }
}
