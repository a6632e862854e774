package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

public final class FileItemMoveMenuItem extends DialogEvent {
    public final FileItem fileItem;

    public FileItemMoveMenuItem(FileItem fileItem) {
        super();
        // Rejects a null fileItem up front.
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileItemMoveMenuItem)) {
            return false;
        }
        // Equality and hash depend only on fileItem.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((FileItemMoveMenuItem) other).fileItem);
    }

    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    public final String toString() {
        // The text prefix is CallMenuItemMoveActivity, not the class name.
        return "CallMenuItemMoveActivity(fileItem=" + this.fileItem + ")";
    }
}
