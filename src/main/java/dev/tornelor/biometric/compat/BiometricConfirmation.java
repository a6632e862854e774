/*
 * Two constants, ANY and ALL, plus a cached read-only list of them in declaration order.
 */
package dev.tornelor.biometric.compat;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BiometricConfirmation {
    ANY,
    ALL;

    private static final EnumEntries<BiometricConfirmation> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BiometricConfirmation> getEntries() {
        return $ENTRIES;
    }
}
