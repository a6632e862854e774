/*
 * Tells whether a history entry refers to identity data: an identity instance entry, or a file
 * entry whose file type is IDENTITY or CONTACT. Any other entry, including null, gives false.
 */
package com.evvitia.roboform.web;

import com.evvitia.roboform.filesystem.fileitem.FileType;

public abstract class HistoryEntryChecks {
    public static boolean isIdentityEntry(HistoryEntry historyEntry) {
        if (historyEntry instanceof HistoryEntry.IdentityInstanceEntry) {
            return true;
        }
        if (historyEntry instanceof HistoryEntry.FileEntry) {
            FileType fileType = ((HistoryEntry.FileEntry) historyEntry).file.fileType;
            if (fileType == FileType.IDENTITY || fileType == FileType.CONTACT) {
                return true;
            }
        }
        return false;
    }
}
