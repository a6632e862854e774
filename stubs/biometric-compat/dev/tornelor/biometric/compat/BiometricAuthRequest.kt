// Stand-in for biometric-compat's BiometricType and BiometricAuthRequest (no registry serves the
// library; its BiometricApi, BiometricConfirmation and BiometricProviderType are in src/main/java):
// what a caller asks biometrics for. The request only carries its four settings.
package dev.tornelor.biometric.compat

enum class BiometricType { BIOMETRIC_ANY, BIOMETRIC_FINGERPRINT, BIOMETRIC_FACE }

data class BiometricAuthRequest(
    val api: BiometricApi = BiometricApi.AUTO,
    val type: BiometricType = BiometricType.BIOMETRIC_ANY,
    val confirmation: BiometricConfirmation = BiometricConfirmation.ANY,
    val provider: BiometricProviderType = BiometricProviderType.COMBINED,
)
