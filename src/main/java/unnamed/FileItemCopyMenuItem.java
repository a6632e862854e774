package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * The tab host asks its screen to copy a file item.
 */
public final class FileItemCopyMenuItem extends DialogEvent {
    public final FileItem fileItem;

    public FileItemCopyMenuItem(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof FileItemCopyMenuItem) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((FileItemCopyMenuItem) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "CallMenuItemCopyActivity(fileItem=" + this.fileItem + ")";
    }
}
