// Stand-in for biometric-compat's answer on the system biometric prompt UI (no registry serves
// the library): present, missing, or not known yet.
package dev.tornelor.biometric.compat.utils;

public enum BiometricUiAvailability {
    AVAILABLE,
    UNAVAILABLE,
    UNKNOWN
}
