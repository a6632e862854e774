package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * A tab asks its host to rename a file item.
 */
public final class RenameFileAction extends UiEvent {
    public final FileItem fileItem;

    public RenameFileAction(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof RenameFileAction) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((RenameFileAction) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "RenameFileAction(fileItem=" + this.fileItem + ")";
    }
}
