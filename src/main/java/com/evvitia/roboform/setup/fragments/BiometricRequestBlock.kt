package com.evvitia.roboform.setup.fragments

import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.secure.BiometricPromptSession
import com.evvitia.roboform.secure.SecureController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.BiometricPromptFactory
import com.evvitia.roboform.util.hideKeyboard
import unnamed.ToastHelper
import unnamed.CancelCallback

/**
 * Shows the biometric unlock prompt only when every check below passes. Any failed check returns
 * without notice.
 */
internal class BiometricRequestBlock(private val fragment: NewLoginFragment) {
    suspend fun run(scope: CoroutineScope) {
        fragment.apply {
            val credentials = biometricState
            // Waits up to the given timeout for the cached login method.
            val status = withTimeoutOrNull(3000L) { RFlib.isLoginMethodTypeSSO() } ?: false

            // 1) Is the cached login method SSO?
            if (!status) return

            // 2) Is Biometric login enabled in settings?
            if (!SecurePreferences.isBiometricEnabled()) return

            // 3) Is biometric unlock locked out?
            val maxTriesReached = SecurePreferences.isBiometricLockoutEnabled() &&
                    SecurePreferences.getBiometricLockoutTime() > 0

            if (maxTriesReached) return

            // 4) Is the auth page loading?
            if (authViewModel.pageLoading) return

            // 5) Is biometric unlock blocked?
            val biometricManager = SecureController()

            if (biometricManager.isBlocked(requireContext())) return

            // 6) Can the saved credentials be unlocked?
            val credResult = credentials.checkBiometric(requireContext())

            // The prompt is shown only for an exact TRUE result. A false result or a failure skips
            // it.
            if (credResult.isSuccess && credResult.getOrThrow() == java.lang.Boolean.TRUE) {
                if (isResumed && view != null) {
                    // The previous session is handed in, and the returned session replaces it.
                    pendingResult = BiometricPromptFactory.obtain(
                        this,
                        pendingResult,
                        // A cancelled prompt hands focus back to the page, as the lock screen's does.
                        CancelCallback { view?.let { v -> if (v.isAttachedToWindow) v.post { v.requestFocus() } } }
                    )
                    // The keyboard is hidden first so it does not cover the system prompt.
                    hideKeyboard(activity?.currentFocus)

                    pendingResult?.authenticate(
                            getString(R.string.unlock_robofrom_biometric_promt_title),
                            credentials.biometricState,
                            BiometricPromptSession.Operation.UNLOCK
                    )
                }
            }

            // Notify on any errors during readiness check
            credResult.exceptionOrNull()?.let { e ->
                e.message?.let { ToastHelper.show(requireContext(), it) }
            }
        }
    }
}
