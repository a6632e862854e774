package com.evvitia.roboform.filenavigator;

import kotlin.enums.EnumEntriesKt;

import unnamed.ExtendedList;

public enum NavigatorPageSortType {
    ALPHABETIC,
    POPULAR,
    RECENT;

    /**
     * Built once from values(), so the entries keep declaration order.
     */
    private static final ExtendedList $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static ExtendedList getEntries() {
        return $ENTRIES;
    }
}
