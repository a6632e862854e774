/*
 * Vault item kinds, each with a numeric value, a file extension and a sort position; lookups by
 * value or extension go to FileTypeResolver. Sort positions put FOLDER (0) first, then PASSCARD,
 * BOOKMARK, IDENTITY, CONTACT, SAFENOTE, SEARCHCARD, UPFOLDER and BLOCKINGPASSCARD. FILE (9) comes
 * last, and UNKNOWN's -1 is the lowest of all.
 */
package com.evvitia.lib_util.data;

import androidx.annotation.Keep;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;
import unnamed.FileTypeResolver;

@Keep
public enum FileType {
    UNKNOWN(0, "-u-", -1),
    PASSCARD(1, "rfp", 1),
    BOOKMARK(2, "rfb", 2),
    SEARCHCARD(3, "rfq", 6),
    BLOCKINGPASSCARD(4, "rfx", 8),
    IDENTITY(5, "rft", 3),
    CONTACT(6, "rfc", 4),
    SAFENOTE(7, "rfn", 5),
    /**
     * FOLDER, UPFOLDER and FILE all have an empty extension, so isExt("") is true for each of
     * them.
     */
    FOLDER(8, "", 0),
    UPFOLDER(9, "", 7),
    /**
     * A downloaded file saved into the vault; it has no extension of its own and sorts last.
     */
    FILE(10, "", 9);

    private static final String TAG = "FileType";
    public static final FileTypeResolver Companion = new FileTypeResolver();
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String mExt;
    public final int mValue;
    private final int sortOrder;

    FileType(int i, String str, int i2) {
        this.mValue = i;
        this.mExt = str;
        this.sortOrder = i2;
    }

    public static final List<FileType> all() {
        Companion.getClass();
        return FileTypeResolver.all();
    }

    public static final FileType fromValue(int value) throws IllegalArgumentException {
        Companion.getClass();
        return FileTypeResolver.fromValue(value);
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public static final FileType getExtensionType(String str) {
        Companion.getClass();
        return FileTypeResolver.getExtensionType(str);
    }

    public final String ext() {
        return this.mExt;
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }

    public final boolean isExt(String str) {
        // The comparison is exact and case-sensitive; null gives false because every extension
        // here is non-null.
        return Intrinsics.areEqual(str, this.mExt);
    }

    public final boolean isOneOf(FileType... types) {
        // With no arguments the loop does not run and the result is false.
        for (FileType type : types) {
            if (this == type) {
                return true;
            }
        }
        return false;
    }

    public final int value() {
        return this.mValue;
    }
}
