/*
 * Two access kinds, BIOMETRIC and APP_FLOW, with getEntries returning one shared read-only list.
 */
package dev.tornelor.biometric.compat.crypto;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CryptoAccessType {
    BIOMETRIC,
    APP_FLOW;

    private static final EnumEntries<CryptoAccessType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CryptoAccessType> getEntries() {
        return $ENTRIES;
    }
}
