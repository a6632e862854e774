/*
 * Lists three list sort orders that carry no extra data, and entries caches values() for
 * getEntries.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;



public enum RFListSortType {
    LIST_SORT_TYPE_NAME,
    LIST_SORT_TYPE_POPULAR,
    LIST_SORT_TYPE_RECENT;
    
    private static final EnumEntries<RFListSortType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
