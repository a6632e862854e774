// Stand-in for biometric-compat's CryptoSecurityLevel (no registry serves the library): how well
// a biometric result's crypto object is protected. Only the levels the app names.
package dev.tornelor.biometric.compat

enum class CryptoSecurityLevel { NONE, HARDWARE_BACKED }
