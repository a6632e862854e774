package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * A web page asks the tab's host to change the password of a login.
 */
public final class ChangePasswordEvent extends UiEvent {
    public final FileItem fileItem;

    public ChangePasswordEvent(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ChangePasswordEvent) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((ChangePasswordEvent) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "ChangePasswordEvent(fileItem=" + this.fileItem + ")";
    }
}
