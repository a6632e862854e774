// Stand-in for biometric-compat's request types (no registry serves the library): what a caller
// asks biometrics for. The enums hold the constants the app names; the request only carries them.
package dev.tornelor.biometric.compat

enum class BiometricApi { AUTO, LEGACY_API, BIOMETRIC_API }

enum class BiometricType { BIOMETRIC_ANY, BIOMETRIC_FINGERPRINT, BIOMETRIC_FACE }

enum class BiometricConfirmation { ANY, ALL }

enum class BiometricProviderType { COMBINED, HARDWARE, SOFTWARE }

data class BiometricAuthRequest(
    val api: BiometricApi = BiometricApi.AUTO,
    val type: BiometricType = BiometricType.BIOMETRIC_ANY,
    val confirmation: BiometricConfirmation = BiometricConfirmation.ANY,
    val provider: BiometricProviderType = BiometricProviderType.COMBINED,
)
