package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * The tab host asks its screen to show a file item's info.
 */
public final class FileInfoEvent extends DialogEvent {
    public final FileItem fileItem;

    public FileInfoEvent(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof FileInfoEvent) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((FileInfoEvent) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "FileInfoEvent(fileItem=" + this.fileItem + ")";
    }
}
