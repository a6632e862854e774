/*
 * A UI event carrying the FileItem to open, compared by value: two instances are equal when their
 * file items are equal.
 */
package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import kotlin.jvm.internal.Intrinsics;

public final class OpenAppAction extends UiEvent {
    public final FileItem fileItem;

    public OpenAppAction(final FileItem fileItem) {
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OpenAppAction)) return false;
        OpenAppAction that = (OpenAppAction) other;
        // Intrinsics.areEqual compares with equals but treats two nulls as equal instead of
        // throwing.
        return kotlin.jvm.internal.Intrinsics.areEqual(fileItem, that.fileItem);
    }

    @Override
    public final int hashCode() {
        return fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "OpenApp(fileItem=" + fileItem + ')';
    }
}
