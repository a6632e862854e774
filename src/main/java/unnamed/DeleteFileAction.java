package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * A tab asks its host to delete a file item (the host shows the delete dialog).
 */
public final class DeleteFileAction extends UiEvent {
    public final FileItem fileItem;

    public DeleteFileAction(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DeleteFileAction) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((DeleteFileAction) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "DeleteFileAction(fileItem=" + this.fileItem + ")";
    }
}
