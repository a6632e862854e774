// Stand-in for biometric-compat's per-request crypto holder (no registry serves the library): the
// key generator behind biometric-bound secrets for one BiometricAuthRequest. The stand-in device
// has no biometric hardware (see BiometricManagerCompat), so no key generator exists and there are
// no keys to delete.
package unnamed

import dev.tornelor.biometric.compat.BiometricAuthRequest

class BiometricCryptoHolder(val request: BiometricAuthRequest) {

    /** Makes and deletes the keys of one request. */
    interface KeyGenerator {
        fun deleteKeys()
    }

    val keyGenerator: KeyGenerator? = null
}
