package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * A tab asks its host to resolve a file item (open it where it belongs: its login, identity or
 * folder). Equality and hash code depend only on the item.
 */
public final class ResolveEvent extends UiEvent {
    public final FileItem fileItem;

    public ResolveEvent(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof ResolveEvent && kotlin.jvm.internal.Intrinsics.areEqual(fileItem, ((ResolveEvent) o).fileItem));
    }

    @Override
    public int hashCode() {
        return fileItem.hashCode();
    }

    @Override
    public String toString() {
        return "ResolveEvent(fileItem=" + fileItem + ")";
    }
}
