/*
 * Holds one row of a shared-item confirmation list, with its path, names, share type and check
 * state. It works out a file type, a bare file name and a shown name from those fields.
 */
package com.evvitia.roboform.sharing.data;

import android.text.TextUtils;

import com.evvitia.lib_util.FileUtils;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.listableitems.ConfirmSharedItem;

public class SharedConfirmationDataItem {
    public String title;
    public String path;
    public String name;
    public String customName;
    public ConfirmSharedItem.ShareType shareType = ConfirmSharedItem.ShareType.SHARED_ACCOUNT;
    public boolean modified = false;
    public boolean checked = false;

    /**
     * An item left at the default SHARED_ACCOUNT type reports FOLDER without reading path; any
     * other type takes its type from the extension of path.
     */
    public FileType getFileType() {
        if (shareType == ConfirmSharedItem.ShareType.SHARED_ACCOUNT) {
            return FileType.FOLDER;
        }
        return FileType.fromExtension(FileUtils.getFileExtension(path));
    }

    public String getFileName() {
        return FileUtils.getPathWithoutExtension(path);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so an unset customName falls back to name.
     */
    public String getDisplayName() {
        if (TextUtils.isEmpty(customName)) {
            return name;
        }
        return customName;
    }

    @Override
    public String toString() {
        return title + " -- " + path + " -- " + name + " \n";
    }

    /**
     * Sets modified on every call, even when the value is unchanged; writing checked directly
     * leaves modified untouched.
     */
    public void setChecked(boolean checked) {
        this.modified = true;
        this.checked = checked;
    }
}
