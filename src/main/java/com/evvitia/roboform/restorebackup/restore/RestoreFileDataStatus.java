/*
 * Restore status of a file's data as one of four states; @Keep keeps the enum names from being
 * removed or renamed by shrinking.
 */
package com.evvitia.roboform.restorebackup.restore;

import kotlin.enums.EnumEntries;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntriesKt;


@Keep
public enum RestoreFileDataStatus {
    UNDEFINED,
    MODIFIED,
    DELETED,
    RESTORED;

    private static final EnumEntries<RestoreFileDataStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RestoreFileDataStatus> getEntries() {
        return $ENTRIES;
    }
}
