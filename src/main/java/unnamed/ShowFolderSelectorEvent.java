package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * The tab host asks its screen for the folder selector for a file item.
 */
public final class ShowFolderSelectorEvent extends DialogEvent {
    public final FileItem fileItem;

    public ShowFolderSelectorEvent(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ShowFolderSelectorEvent) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((ShowFolderSelectorEvent) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowFolderSelectorEvent(fileItem=" + this.fileItem + ")";
    }
}
