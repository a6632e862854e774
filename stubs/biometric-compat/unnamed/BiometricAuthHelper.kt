// Stand-in for biometric-compat's authentication helper (no registry serves the library): reset
// forgets what the library recorded about a request (enrolment changes, lock-outs). The stand-in
// device has no biometric hardware and records nothing, so there is nothing to forget.
package unnamed

import dev.tornelor.biometric.compat.BiometricAuthRequest

object BiometricAuthHelper {
    @JvmStatic
    fun reset(request: BiometricAuthRequest) = Unit
}
