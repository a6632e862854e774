/*
 * Reads the stored password through biometricState. On success, if the resumed check passes, it
 * sets the activity flag and starts a login with that password. On failure it shows an error only
 * while the check passes.
 */
package com.evvitia.roboform.setup.fragments

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ResumedStateCheck
import unnamed.ToastHelper

internal suspend fun NewLoginFragment.onViewCreatedCoroutine(check: ResumedStateCheck) {
    // Read the stored password through biometric protection and log in with it
    val result = biometricState.getPasswordFromBiometric(requireContext())
    result.onSuccess { password ->
        if (!check.invoke()) return@onSuccess
        if (!check.invoke()) return@onSuccess
        setActivityFlag(true)

        // Launched as its own job, so this function returns before the login ends, and login
        // errors are gated by the same check.
        lifecycleScope.launch(Dispatchers.Main) {
            loginCoroutine(password, check) { check.invoke() }
        }
    }

    result.onFailure { exception ->
        if (check.invoke()) {
            pendingResult?.reset()
            setActivityFlag(false)
            val errorMessage = exception.message ?: "get password error"
            setActivityFlag(false)
            ToastHelper.showError(activity, errorMessage)
        }
    }
}
