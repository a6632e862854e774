package com.evvitia.roboform.secure

import androidx.biometric.BiometricManager
import com.evvitia.roboform.App
import dev.tornelor.biometric.compat.BiometricAuthRequest

/**
 * Biometric availability for the settings screen, answered by androidx.biometric's BiometricManager
 * over the application context.
 */
object BiometricHelper {

    /** Whether the device has biometric hardware, and whether a biometric can be used now. */
    class BiometricAvailability(canAuthenticate: Int) {
        class Hardware(val isDetected: Boolean)

        val hardware = Hardware(
            canAuthenticate != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE &&
                    canAuthenticate != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE &&
                    canAuthenticate != BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED
        )
        private val available = canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS

        fun isAvailable(): Boolean = available

        companion object {
            /** Availability as it stands now, weak (class 2) biometrics included. */
            @JvmStatic
            fun current(): BiometricAvailability = BiometricAvailability(canAuthenticate(true))
        }
    }

    private fun canAuthenticate(allowWeak: Boolean): Int {
        val context = App.appContext ?: return BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
        val authenticators = if (allowWeak) BiometricManager.Authenticators.BIOMETRIC_WEAK
        else BiometricManager.Authenticators.BIOMETRIC_STRONG
        return BiometricManager.from(context).canAuthenticate(authenticators)
    }

    /** Availability for the request; allowWeak accepts weak (class 2) biometrics as well. */
    @JvmStatic
    fun checkAvailability(request: BiometricAuthRequest, allowWeak: Boolean): BiometricAvailability =
        BiometricAvailability(canAuthenticate(allowWeak))

    /** The device has biometric hardware, enrolled or not. */
    @JvmStatic
    fun isBiometricSupported(): Boolean = BiometricAvailability(canAuthenticate(true)).hardware.isDetected

    /** A biometric is enrolled and can be used now. */
    @JvmStatic
    fun isBiometricReady(): Boolean = canAuthenticate(true) == BiometricManager.BIOMETRIC_SUCCESS

    /** Hardware is there and at least one biometric is enrolled. */
    @JvmStatic
    fun isBiometricEnrolled(): Boolean = canAuthenticate(true).let {
        it == BiometricManager.BIOMETRIC_SUCCESS || it == BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED
    }
}
