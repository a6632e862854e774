/*
 * Prepares and shows the OTP step. With rememberMe it first validates the user's credentials
 * through the native library to learn which code type to expect; in every case it then runs the
 * pin-mode display step on the main dispatcher.
 */
package com.evvitia.roboform.dialog.secure.unlock

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.CredentialData
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.setup.fragments.CodeType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowOtpAction(
    private val rememberMe: Boolean,
    private val model: SecureViewModel
) {

    suspend operator fun invoke() {
        if (rememberMe) {
            val error = SibErrorInfo()
            val ridSid = RFlib.getEmailOrOnlineUserIdOrAccountId()
            // The numeric result of validateUserCredentials is mapped to a CodeType and kept on
            // model.codeType for the OTP screen.
            val otpApp = CodeType.fromCode(
                RFlib.validateUserCredentials(
                    ridSid,
                    model.password,
                    model.getAuthCode(),
                    CredentialData(),
                    info = error
                )
            )
            model.codeType = otpApp
        }
        withContext(Dispatchers.Main) {
            val action = ShowOtpPinModeAction(model)
            action.invoke()
        }
    }
}
