/*
 * Declares ten constants, ALL through FOLDERS, and keeps one EnumEntries list of them, built once
 * from values(), for getEntries.
 */
package com.evvitia.roboform.filesystem.provider;

import kotlin.enums.EnumEntries;

import androidx.annotation.Keep;


@Keep
public enum ReloadData {
    ALL,
    PINNED,
    RECENTLY_USED,
    POPULAR,
    IDENTITY,
    TOTP,
    PASSWORD_AUDIT,
    PASSKEYS,
    ITEM_TYPES,
    FOLDERS;

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
