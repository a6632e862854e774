/*
 * Dialog event asking for a given file item to be opened. Equality, hashing and the text form
 * follow the file item alone, so two events for equal items compare equal.
 */
package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

public final class OpenAppFileItem extends DialogEvent {
    public final FileItem fileItem;

    /**
     * getClass() makes a null file item fail with a NullPointerException.
     */
    public OpenAppFileItem(FileItem fileItem) {
        super();
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenAppFileItem)) {
            return false;
        }
        OpenAppFileItem openAppFileItem = (OpenAppFileItem) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, openAppFileItem.fileItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils2.concat("OpenAppFileItem(fileItem=", this.fileItem, ")");
    }
}
