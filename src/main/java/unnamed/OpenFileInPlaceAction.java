package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * A tab asks its host to open a file item and log in with it.
 */
public final class OpenFileInPlaceAction extends UiEvent {
    public final FileItem fileItem;

    public OpenFileInPlaceAction(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OpenFileInPlaceAction) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((OpenFileInPlaceAction) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "OpenFileInPlaceAction(fileItem=" + this.fileItem + ")";
    }
}
