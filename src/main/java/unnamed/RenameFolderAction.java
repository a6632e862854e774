package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * A tab asks its host to rename a folder.
 */
public final class RenameFolderAction extends UiEvent {
    public final FileItem fileItem;

    public RenameFolderAction(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof RenameFolderAction) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((RenameFolderAction) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "RenameFolderAction(fileItem=" + this.fileItem + ")";
    }
}
