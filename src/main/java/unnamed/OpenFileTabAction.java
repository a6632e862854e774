package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * A tab asks its host to open a file item for filling.
 */
public final class OpenFileTabAction extends UiEvent {
    public final FileItem fileItem;

    public OpenFileTabAction(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OpenFileTabAction) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((OpenFileTabAction) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "OpenFileTabAction(fileItem=" + this.fileItem + ")";
    }
}
