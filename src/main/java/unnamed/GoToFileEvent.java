package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * A start page result asks the tab's host to go to a file item's page.
 */
public final class GoToFileEvent extends UiEvent {
    public final FileItem fileItem;

    public GoToFileEvent(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof GoToFileEvent) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((GoToFileEvent) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "GoToFileEvent(fileItem=" + this.fileItem + ")";
    }
}
