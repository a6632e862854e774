package com.evvitia.roboform.restorebackup.restore;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntriesKt;

import unnamed.ExtendedList;

@Keep
public enum RestoreFileDataStatus {
    UNDEFINED,
    MODIFIED,
    DELETED,
    RESTORED;

    /**
     * Built once from values(), in declaration order.
     */
    private static final ExtendedList<RestoreFileDataStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static ExtendedList<RestoreFileDataStatus> getEntries() {
        return $ENTRIES;
    }
}
