// Stand-in for biometric-compat's BiometricAuthException (no registry serves the library): the
// exception the app logs for an unexpected biometric cancel or failure.
package dev.tornelor.biometric.compat

class BiometricAuthException(message: String) : Exception(message)
