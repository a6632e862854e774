/*
 * Three choices of API selection, AUTO plus two named ones, with a cached entries list.
 */
package dev.tornelor.biometric.compat;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BiometricApi {
    AUTO,
    LEGACY_API,
    BIOMETRIC_API;

    private static final EnumEntries<BiometricApi> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BiometricApi> getEntries() {
        return $ENTRIES;
    }
}
