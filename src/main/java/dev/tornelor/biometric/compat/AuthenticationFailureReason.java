/*
 * Enumerates fifteen ways a biometric authentication attempt can end unsuccessfully, each a plain
 * constant with no fields or behaviour.
 */
package dev.tornelor.biometric.compat;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AuthenticationFailureReason {
    NO_HARDWARE,
    HARDWARE_UNAVAILABLE,
    NO_BIOMETRICS_REGISTERED,
    SENSOR_FAILED,
    LOCKED_OUT,
    TIMEOUT,
    AUTHENTICATION_FAILED,
    UNKNOWN,
    INTERNAL_ERROR,
    NOT_INITIALIZED_ERROR,
    MISSING_PERMISSIONS_ERROR,
    CANCELED_BY_USER,
    CANCELED,
    BIOMETRIC_ALREADY_STARTED,
    CRYPTO_ERROR;

    /**
     * Built once from values(), so getEntries returns the same read-only list in declaration
     * order.
     */
    private static final EnumEntries<AuthenticationFailureReason> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AuthenticationFailureReason> getEntries() {
        return $ENTRIES;
    }
}
