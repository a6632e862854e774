package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * A tab asks its host to show a file item.
 */
public final class ShowItemAction extends UiEvent {
    public final FileItem fileItem;

    public ShowItemAction(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ShowItemAction) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((ShowItemAction) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowItemAction(fileItem=" + this.fileItem + ")";
    }
}
