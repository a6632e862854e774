/*
 * Root of the vault item hierarchy, holding the file type, the path and the folderForSave flag,
 * all as Gson fields. Subclasses reach it through the default-argument constructor with mask 7,
 * which yields UNKNOWN, "" and false, the same as the no-argument constructor.
 */
package com.evvitia.lib_util.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.Expose;

@Keep
public class PasscardDataItem {
    @Expose
    @SerializedName("fileType")
    private FileType fileType;
    @Expose
    @SerializedName("path")
    private String path;
    @Expose
    @SerializedName("folderForSave")
    private boolean folderForSave;

    public PasscardDataItem(FileType fileType, String path, boolean z) {
        this.fileType = fileType;
        this.path = path;
        this.folderForSave = z;
    }

    public PasscardDataItem() {
        this(FileType.UNKNOWN, "", false);
    }

    public final FileType getFileType() {
        return this.fileType;
    }

    public final boolean getFolderForSave() {
        return this.folderForSave;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public final void setFolderForSave(boolean z) {
        this.folderForSave = z;
    }

    public final void setPath(String str) {
        this.path = str;
    }

    public PasscardDataItem(FileType fileType, String str, boolean z, int i, DefaultConstructorMarker defaultArgsMarker) {
        // Bit 1 defaults fileType, bit 2 path and bit 4 folderForSave. For example, i = 5 keeps
        // the given path but uses UNKNOWN and false.
        this((i & 1) != 0 ? FileType.UNKNOWN : fileType, (i & 2) != 0 ? "" : str, (i & 4) != 0 ? false : z);
    }
}
