package com.evvitia.roboform.filesystem.fileitem;

import unnamed.IndexedIterator;
import unnamed.IndexedList;
import unnamed.TypeBuilder;

public final class AccessTypeLookup {
    /**
     * Linear scan over the AccessType entries, where the first matching code wins. A code that
     * matches none returns NOT_RECEIVED.
     */
    public static FileItem.AccessType findAccessType(final int code) {
        IndexedList entries = (IndexedList) FileItem.AccessType.entryList;
        IndexedIterator iterator = TypeBuilder.iterator(entries, entries);
        while (iterator.hasNext()) {
            FileItem.AccessType type = (FileItem.AccessType) iterator.next();
            if (type.code == code) {
                return type;
            }
        }
        return FileItem.AccessType.NOT_RECEIVED;
    }
}
