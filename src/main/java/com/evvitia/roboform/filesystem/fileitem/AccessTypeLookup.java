/*
 * Maps a numeric code to the first FileItem.AccessType with that value; unknown codes give
 * NOT_RECEIVED.
 */
package com.evvitia.roboform.filesystem.fileitem;

public final class AccessTypeLookup {
    public static FileItem.AccessType findAccessType(final int code) {
        for (FileItem.AccessType type : FileItem.AccessType.values()) {
            if (type.getValue() == code) {
                return type;
            }
        }
        return FileItem.AccessType.NOT_RECEIVED;
    }
}
