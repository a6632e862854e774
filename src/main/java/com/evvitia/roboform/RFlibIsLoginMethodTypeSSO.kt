/*
 * Determines whether an account e-mail signs in via SSO: it waits for HomeDir initialization, runs
 * the native check inside NativeStateGate.withNativeState, and stores a successful result in
 * DataStore. Non-cancellation exceptions are logged, copied into info, and yield false.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.preferences.DataStore
import com.evvitia.roboform.rffs.HomeDir
import java.util.concurrent.CancellationException

@Throws(CancellationException::class)
suspend fun isLoginMethodTypeSSO(savedEmail: String, info: SibErrorInfo): Boolean {
    return try {
        if (!HomeDir.isInitialized()) {
            HomeDir.initJob()?.join()
        }

        // Fall back to the stored account e-mail when none was given
        var email = savedEmail
        if (email.isEmpty()) {
            // A fresh SibErrorInfo keeps lookup errors out of the caller's info.
            email = RFlib.getRFOAccountEmail(SibErrorInfo())
        }

        if (email.isEmpty()) return false

        val isSSO = NativeStateGate.withNativeState {
            RFlib.IsLoginMethodTypeSSO(email, info)
        }
        // Stored only when the native call reported OK status.
        if (info.isOkStatus) {
            App.currentContext()?.let { DataStore.setIsLoginMethodSSO(it, isSSO) }
        }
        isSSO
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        RfLogger.logException("RFlib", "isLoginMethodTypeSSO", e)
        RFlib.extractError(info, e)
        false
    }
}
