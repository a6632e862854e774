package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * A tab asks its host to copy a file item (the list menu's Copy); a restricted account gets RestrictedEvent instead.
 */
public final class FileInfoAction extends UiEvent {
    public final FileItem fileItem;

    public FileInfoAction(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof FileInfoAction) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((FileInfoAction) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "FileInfoAction(fileItem=" + this.fileItem + ")";
    }
}
