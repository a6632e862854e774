// Stand-in for biometric-compat's BiometricManagerCompat (no registry serves the library): the
// device has no biometric hardware and nothing enrolled, so no biometric prompt is ever offered.
package dev.tornelor.biometric.compat

object BiometricManagerCompat {
    @JvmStatic
    fun isBiometricReadyForUsage(): Boolean = false

    @JvmStatic
    fun shouldFallbackToDeviceCredentials(): Boolean = false

    @JvmStatic
    fun isBiometricEnrollChanged(): Boolean = false
}
