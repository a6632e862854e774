/*
 * Three provider kinds as plain constants, exposed through a cached list in declaration order.
 */
package dev.tornelor.biometric.compat;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BiometricProviderType {
    HARDWARE,
    SOFTWARE,
    COMBINED;

    private static final EnumEntries<BiometricProviderType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BiometricProviderType> getEntries() {
        return $ENTRIES;
    }
}
