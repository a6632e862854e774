/*
 * Three orders for a navigator page; getEntries returns one cached, read-only list of them in
 * declaration order.
 */
package com.evvitia.roboform.filenavigator;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum NavigatorPageSortType {
    ALPHABETIC,
    POPULAR,
    RECENT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
