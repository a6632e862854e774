package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * A tab asks its host to move a file item to another folder.
 */
public final class MoveFileAction extends UiEvent {
    public final FileItem fileItem;

    public MoveFileAction(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof MoveFileAction) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((MoveFileAction) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "MoveFileAction(fileItem=" + this.fileItem + ")";
    }
}
