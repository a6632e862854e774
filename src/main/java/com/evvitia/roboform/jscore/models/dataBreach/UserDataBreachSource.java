package com.evvitia.roboform.jscore.models.dataBreach;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;


public enum UserDataBreachSource {
    HaveIBeenPawned_Passwords,
    HaveIBeenPawned_EmailBreaches;
    /**
     * Built once at class load from values(). The payload parser passes it along with the integer
     * "m_source" value.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
