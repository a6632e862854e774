/*
 * Decides whether an account signs in by SSO. It resolves the email, fetches the login-method
 * server and flag through the gate, and then asks RFlib.IsLoginMethodTypeSSO. An empty email or an
 * empty server yields false.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.rffs.HomeDir
import java.util.concurrent.CancellationException
import unnamed.AppLog

class LoginMethodTypeSsoCheck(
    private val email: String,
    private val errorInfo: SibErrorInfo,
) {
    suspend operator fun invoke(): Boolean =
        try {
            // wait for the home path setup if it is not ready yet
            if (!HomeDir.ready) HomeDir.setHomePathResult?.i()
            // An empty email falls back to the stored account email, using a throwaway
            // SibErrorInfo so that errorInfo stays untouched.
            val safeEmail = email.ifEmpty {
                val acc = SibErrorInfo()
                val result = RFlib.getRFOAccountEmail(acc)
                result
            }
            if (safeEmail.isEmpty())
                false
            else {
                // out parameter filled by the native call
                val flag = BooleanArray(1)
                val server = NativeStateGate.withNativeState(tag = "RFlib.getLoginMethodServer") {
                    ServerLoginMethodCall(flag, errorInfo)()
                }
                if (server.isEmpty()) {
                    false
                } else {
                    val result = RFlib.IsLoginMethodTypeSSO(safeEmail, server, flag[0], errorInfo)
                    // The result is cached only on success with an available context, so a failed
                    // check never overwrites the stored value.
                    App.appContext?.let { ctx ->
                        if (errorInfo.isOk()) DataStoreHelper.setLastCheckIsSso(ctx, result)
                    }
                    result
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLog.logErrorToCloud("RFlib", "isLoginMethodTypeSSO", e)
            RFlib.extractError(errorInfo, e)
            false
        }
}
