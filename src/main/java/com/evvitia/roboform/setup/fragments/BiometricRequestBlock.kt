package com.evvitia.roboform.setup.fragments

import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.secure.BiometricPromptSession
import com.evvitia.roboform.secure.SecureController
import kotlinx.coroutines.CoroutineScope
import unnamed.BiometricSessions
import unnamed.KeyboardUtils
import unnamed.ToastUtils
import unnamed.er4

/**
 * Shows the biometric unlock prompt only when every check below passes. Any failed check returns
 * without notice.
 */
class BiometricRequestBlock(private val fragment: NewLoginFragment) {
    suspend fun run(scope: CoroutineScope) {
        fragment.apply {
            val credentials = biometricUnlock
            // Waits up to the given timeout for the cached login method.
            val status = RFlib.cachedLoginMethodTypeSSO(timeout = 3000L)

            // 1) Is the cached login method SSO?
            if (!status) return

            // 2) Is Biometric login enabled in settings?
            if (!SecurePreferences.isBiometricEnabled()) return

            // 3) Is biometric unlock locked out?
            val maxTriesReached = SecurePreferences.isBiometricLockoutEnabled() &&
                    SecurePreferences.getBiometricLockoutTime() > 0

            if (maxTriesReached) return

            // 4) Is the auth page loading?
            if (viewModel.isAuthPageLoading) return

            // 5) Is biometric unlock blocked?
            val biometricManager = SecureController()

            if (biometricManager.isBlocked(requireContext())) return

            // 6) Can the saved credentials be unlocked?
            val credResult = credentials.isUnlockAvailable(requireContext())

            // The prompt is shown only for an exact TRUE result. A false result or a failure skips
            // it.
            if (credResult.isSuccess && credResult.getOrThrow() == java.lang.Boolean.TRUE) {
                if (c0() && view != null) {
                    // The previous session is handed in, and the returned session replaces it.
                    biometricSession = BiometricSessions.obtain(
                        this,
                        biometricSession,
                        er4(this, 3)
                    )
                    // The keyboard is hidden first so it does not cover the system prompt.
                    KeyboardUtils.hideKeyboard(activity?.currentFocus)

                    biometricSession?.authenticate(
                            getString(R.string.unlock_robofrom_biometric_promt_title),
                            credentials.credentialsJsonData,
                            BiometricPromptSession.Operation.UNLOCK
                    )
                }
            }

            // Notify on any errors during readiness check
            credResult.exceptionOrNull()?.let { e ->
                e.message?.let { ToastUtils.show(requireContext(), it) }
            }
        }
    }
}
