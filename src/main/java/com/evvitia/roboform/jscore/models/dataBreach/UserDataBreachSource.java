/*
 * Names the breach sources, which parsing picks by position: m_source 0 is
 * HaveIBeenPawned_Passwords and 1 is HaveIBeenPawned_EmailBreaches, so reordering the constants
 * changes how codes decode.
 */
package com.evvitia.roboform.jscore.models.dataBreach;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum UserDataBreachSource {
    HaveIBeenPawned_Passwords,
    HaveIBeenPawned_EmailBreaches;
    private static final EnumEntries<UserDataBreachSource> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<UserDataBreachSource> getEntries() {
        return ENTRIES;
    }
}
