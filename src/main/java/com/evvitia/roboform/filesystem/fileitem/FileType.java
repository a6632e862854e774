/*
 * Kinds of item in the file system, each with a numeric code, a file extension and a sort order
 * that differs from the code for some types. fromCode throws for a code no type has, while
 * fromExtension falls back to FOLDER. FOLDER and UPFOLDER share the empty extension, so ""
 * resolves to FOLDER because it is declared first.
 */
package com.evvitia.roboform.filesystem.fileitem;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public enum FileType {
    UNKNOWN(-1, "-u-", -1),
    FOLDER(0, "", 0),
    PASSCARD(1, "rfp", 1),
    BOOKMARK(2, "rfb", 2),
    /**
     * Sort order puts IDENTITY (3) and CONTACT (4) ahead of SAFENOTE (5), although SAFENOTE has
     * the lower code.
     */
    SAFENOTE(3, "rfn", 5),
    IDENTITY(4, "rft", 3),
    CONTACT(5, "rfc", 4),
    SEARCHCARD(6, "rfq", 6),
    UPFOLDER(7, "", 7);

    private final int code;
    private final String extension;
    private final int sortOrder;

    FileType(int code, String extension, int sortOrder) {
        this.code = code;
        this.extension = extension;
        this.sortOrder = sortOrder;
    }

    /**
     * Every type except UNKNOWN, in declaration order, as a new list on each call.
     */
    public static List<FileType> getDisplayedTypes() {
        List<FileType> fileTypes = new ArrayList<>();
        fileTypes.add(FOLDER);
        fileTypes.add(PASSCARD);
        fileTypes.add(BOOKMARK);
        fileTypes.add(SAFENOTE);
        fileTypes.add(IDENTITY);
        fileTypes.add(CONTACT);
        fileTypes.add(SEARCHCARD);
        fileTypes.add(UPFOLDER);
        return fileTypes;
    }

    /**
     * Code -1 returns UNKNOWN rather than throwing; a code such as 9 throws.
     */
    public static FileType fromCode(int code) throws IllegalArgumentException {
        for (FileType fileType : FileType.values()) {
            if (fileType.code == code) {
                return fileType;
            }
        }
        throw new IllegalArgumentException("Unknown enum value :" + code);
    }

    /**
     * The argument must be non-null, and matching is case-sensitive, so "RFP" falls back to FOLDER
     * while "-u-" gives UNKNOWN.
     */
    public static FileType fromExtension(String extension) {
        for (FileType type : FileType.values()) {
            if (extension.equals(type.getExtension()))
                return type;
        }

        return FileType.FOLDER;
    }

    public String getExtension() {
        return extension;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * TextUtils.equals allows null, and null matches no type because every extension here is
     * non-null.
     */
    public boolean matchesExtension(String ext) {
        return TextUtils.equals(ext, extension);
    }

    public boolean isAnyOf(FileType... fileTypes) {
        for (FileType type : fileTypes) {
            if (this == type)
                return true;
        }

        return false;
    }

    public int getCode() {
        return code;
    }
}
