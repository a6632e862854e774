package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * A tab asks its host for the folder selector for a file item.
 */
public final class ShowFolderSelectorAction extends UiEvent {
    public final FileItem fileItem;

    public ShowFolderSelectorAction(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ShowFolderSelectorAction) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((ShowFolderSelectorAction) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowFolderSelectorAction(fileItem=" + this.fileItem + ")";
    }
}
