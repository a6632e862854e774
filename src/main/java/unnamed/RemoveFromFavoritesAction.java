package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * A tab asks its host to remove a file item from the favorites.
 */
public final class RemoveFromFavoritesAction extends UiEvent {
    public final FileItem fileItem;

    public RemoveFromFavoritesAction(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof RemoveFromFavoritesAction) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((RemoveFromFavoritesAction) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "RemoveFromFavoritesAction(fileItem=" + this.fileItem + ")";
    }
}
