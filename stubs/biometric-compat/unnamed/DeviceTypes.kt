// Stand-in for biometric-compat's device checks (no registry serves the library): whether the
// device is one whose biometric prompt the library treats as limited or restricted, and the
// availability of a requested kind of biometrics. The stand-in device is neither, and has no
// biometric hardware (BiometricManagerCompat), so no request is available.
package unnamed

import dev.tornelor.biometric.compat.BiometricAuthRequest
import dev.tornelor.biometric.compat.BiometricManagerCompat

object DeviceTypes {
    @JvmStatic
    fun isLimitedBiometricDevice(): Boolean = false

    @JvmStatic
    fun isRestrictedBiometricDevice(): Boolean = false

    /** What the device offers for [request]; [forceCheck] asks past any cached answer. */
    @JvmStatic
    fun biometricStatus(request: BiometricAuthRequest, forceCheck: Boolean): Status =
        Status(BiometricManagerCompat.isBiometricReadyForUsage())

    class Status(private val available: Boolean) {
        fun isAvailable(): Boolean = available
    }
}
