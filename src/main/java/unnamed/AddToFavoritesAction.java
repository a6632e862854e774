/*
 * A UI event that carries one file item to add to favorites. Two events are equal, and hash alike,
 * exactly when their items are equal, so the event compares by value.
 */
package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import kotlin.jvm.internal.Intrinsics;

public final class AddToFavoritesAction extends UiEvent {
    public final FileItem fileItem;

    public AddToFavoritesAction(FileItem fileItem) {
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AddToFavoritesAction) && kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((AddToFavoritesAction) obj).fileItem);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "AddToFavorites(fileItem=" + this.fileItem + ")";
    }
}
