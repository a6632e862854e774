/*
 * Encrypts the given online credentials through the native library. On success it clears the
 * encryption-required flag in both preference stores, updates the model's password, syncs data
 * through DataLayerListenerService and then chooses the next unlock step.
 */
package com.evvitia.roboform.dialog.secure.unlock

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.secure.LowSecureModeController
import com.evvitia.roboform.wear.DataLayerListenerService
import messages.MessageProvider

class EncryptRFOnlineCredentialsAction(
    private val credentials: String,
    private val model: SecureViewModel,
    private val rememberMe: Boolean
) {

    suspend operator fun invoke() {
        // Created before the try so that the catch can post whatever error details the native call
        // wrote into it.
        val error = SibErrorInfo()
        try {
            RFlib.EncryptRFOnlineCredentials(credentials, error)
            model.onCredentialsEncrypted()
            Preferences.setEncryptionRequired(false)
            SecurePreferences.setEncryptionRequired(false)
            model.updatePassword(credentials)
            DataLayerListenerService.syncData()
            // With rememberMe the unlock finishes at once; otherwise an enabled low-secure mode
            // leads to PIN setup, and if neither applies only an unlock message is posted.
            if (rememberMe) {
                model.finishUnlock()
            } else if (LowSecureModeController.getInstance().isEnabled()) {
                model.setupPin()
            } else {
                model.events.unlockMessage.postValue(MessageProvider.getMessage(model.context))
            }
        } catch (err: Throwable) {
            // Any failure reports the error info filled by the native call
            model.events.encryptionError.postValue(error)
        }
    }
}
