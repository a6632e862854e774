// Stand-in for biometric-compat's fingerprint sensor placement (no registry serves the library):
// where the fingerprint sensor sits, as FingerprintPlacementDetector works it out.
package dev.tornelor.biometric.compat.utils;

public enum FingerprintSensorPlacement {
    UNKNOWN,
    UNDER_DISPLAY,
    SIDE,
    OTHER
}
