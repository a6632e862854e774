package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * A tab asks its host to stop sharing a folder.
 */
public final class StopSharedFolderAction extends UiEvent {
    public final FileItem fileItem;

    public StopSharedFolderAction(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof StopSharedFolderAction) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((StopSharedFolderAction) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "StopSharedFolderAction(fileItem=" + this.fileItem + ")";
    }
}
