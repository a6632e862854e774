/*
 * Maps each item kind that Gson reads by its lowercase JSON name to the FileType used for creating
 * that item.
 */
package com.evvitia.roboform.jscore.models.nativeaction;

import com.evvitia.lib_util.data.FileType;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

public enum CreateNewItemType {
    /**
     * Gson matches this string, not the constant name, when reading or writing the value.
     */
    @SerializedName("login")
    LOGIN(FileType.PASSCARD),
    @SerializedName("bookmark")
    BOOKMARK(FileType.BOOKMARK),
    @SerializedName("identity")
    IDENTITY(FileType.IDENTITY),
    @SerializedName("contact")
    CONTACT(FileType.CONTACT),
    @SerializedName("safenote")
    SAFENOTE(FileType.SAFENOTE),
    @SerializedName("folder")
    FOLDER(FileType.FOLDER);

    /**
     * Built once from values() at class load, so getEntries returns this same list each call.
     */
    private static final EnumEntries<CreateNewItemType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final FileType fileType;

    CreateNewItemType(FileType fileType) {
        this.fileType = fileType;
    }

    public static EnumEntries<CreateNewItemType> getEntries() {
        return $ENTRIES;
    }

    /**
     * For example, LOGIN yields FileType.PASSCARD.
     */
    public final FileType getFileType() {
        return fileType;
    }
}
