package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * A tab asks its host to share a folder; shareFlag goes with the folder to the sharing work.
 */
public final class ShareFolderAction extends UiEvent {
    public final FileItem fileItem;
    public final boolean shareFlag;

    public ShareFolderAction(FileItem fileItem, boolean shareFlag) {
        fileItem.getClass();
        this.fileItem = fileItem;
        this.shareFlag = shareFlag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareFolderAction)) {
            return false;
        }
        ShareFolderAction other = (ShareFolderAction) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, other.fileItem) && this.shareFlag == other.shareFlag;
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode() * 31 + (this.shareFlag ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "ShareFolderAction(fileItem=" + this.fileItem + ", shareFlag=" + this.shareFlag + ")";
    }
}
