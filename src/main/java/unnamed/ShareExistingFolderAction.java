package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * A tab asks its host for the sharing screen of a folder.
 */
public final class ShareExistingFolderAction extends UiEvent {
    public final FileItem fileItem;

    public ShareExistingFolderAction(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ShareExistingFolderAction) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((ShareExistingFolderAction) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "ShareExistingFolderAction(fileItem=" + this.fileItem + ")";
    }
}
