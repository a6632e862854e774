package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * A start page result asks the tab's host to open a file item for filling.
 */
public final class GoFillFileEvent extends UiEvent {
    public final FileItem fileItem;

    public GoFillFileEvent(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof GoFillFileEvent) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((GoFillFileEvent) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "GoFillFileEvent(fileItem=" + this.fileItem + ")";
    }
}
