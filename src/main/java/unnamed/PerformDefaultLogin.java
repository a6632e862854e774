/*
 * A UI event carrying the file item to log in with by default. Two events are equal when their
 * items are equal.
 */
package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * Perform default login
 */
public final class PerformDefaultLogin extends UiEvent {
    public final FileItem fileItem;

    public PerformDefaultLogin(FileItem fileItem) {
        super();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PerformDefaultLogin)) {
            return false;
        }
        PerformDefaultLogin that = (PerformDefaultLogin) other;
        // The item comparison tolerates null on either side.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(fileItem, that.fileItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls fileItem.hashCode() directly, so hashing requires a non-null item.
        return fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils2.concat("PerformDefaultLogin(fileItem=", fileItem, ")");
    }
}
