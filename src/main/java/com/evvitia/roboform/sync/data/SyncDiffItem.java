/*
 * Wraps one sync confirmation entry for display. The constructor builds a FileItem from the
 * entry's objectName and caches its display name, path and file type. The getters return the
 * original entry, that FileItem and the entry's action string.
 */
package com.evvitia.roboform.sync.data;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.rffs.SyncConfirmData;

public class SyncDiffItem {
    private SyncConfirmData confirmData;
    private FileItem fileItem;

    private String name;
    private String path;
    private FileType fileType;

    public SyncDiffItem(SyncConfirmData confirmData) {
        this.confirmData = confirmData;
        // confirmData is dereferenced here, so passing null throws NullPointerException during
        // construction.
        fileItem = FileItem.newFileItemFromPath(confirmData.objectName);

        this.name = fileItem.getDisplayName();
        this.path = fileItem.getPath();
        this.fileType = fileItem.fileType;
    }

    public String getActionString() {
        return confirmData.actionString;
    }

    public SyncConfirmData getConfirmData() {
        return confirmData;
    }

    public FileItem getFileItem() {
        return fileItem;
    }

    public String getName() {
        return name;
    }
}
