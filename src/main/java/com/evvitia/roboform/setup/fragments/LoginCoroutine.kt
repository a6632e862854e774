/*
 * Checks the master password through LockModel. An accepted password is handed to LockActivity,
 * and a rejected one resets pendingResult and clears the activity flag. A failed check is reported
 * and shown only when onError returns true.
 */
package com.evvitia.roboform.setup.fragments

import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.main.ui.LockModel
import unnamed.Logger
import unnamed.ResumedStateCheck
import unnamed.ToastHelper

internal suspend fun NewLoginFragment.loginCoroutine(login: String, check: ResumedStateCheck, onError: () -> Boolean) {
    val result = LockModel.checkMasterPassword(login, check)
    // Success carrying false means the password was rejected, which is a different case from the
    // call itself failing.
    result.onSuccess { success ->
        if (success) {
            // The lock screen's unlock is done (LockActivity.onPasswordAccepted, as the lock fragments report it).
            (activity as? LockActivity)?.onPasswordAccepted(login)
        } else {
            pendingResult?.reset()
            setActivityFlag(false)
        }
    }
    result.onFailure { exception ->
        if (onError()) {
            pendingResult?.reset()
            Logger.reportException("NewLoginFragment", Exception("NewLoginFragment::login failed err:" + exception, exception))
            // This fallback text is used when the exception carries no message.
            val errorMessage = exception.message ?: "login with SSO error"
            setActivityFlag(false)
            ToastHelper.showError(activity, errorMessage)
        }
    }
}
