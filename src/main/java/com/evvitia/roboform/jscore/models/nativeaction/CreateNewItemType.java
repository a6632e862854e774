package com.evvitia.roboform.jscore.models.nativeaction;

import com.evvitia.lib_util.data.FileType;

import kotlin.enums.a_2;

import tj.c_2;

/**
 * Each constant carries the FileType for the new item; LOGIN maps to FileType.PASSCARD, not to a
 * type named after login.
 */
public enum CreateNewItemType {
    @c_2("login")
    LOGIN(FileType.PASSCARD),
    @c_2("bookmark")
    BOOKMARK(FileType.BOOKMARK),
    @c_2("identity")
    IDENTITY(FileType.IDENTITY),
    @c_2("contact")
    CONTACT(FileType.CONTACT),
    @c_2("safenote")
    SAFENOTE(FileType.SAFENOTE),
    @c_2("folder")
    FOLDER(FileType.FOLDER);

    private static final n00.a_2 $ENTRIES = a_2.a(values());
    private final FileType fileType;

    CreateNewItemType(FileType fileType) {
        this.fileType = fileType;
    }

    public static n00.a_2 getEntries() {
        return $ENTRIES;
    }

    public final FileType getFileType() {
        return fileType;
    }
}
