package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * A tab asks its host to edit a login.
 */
public final class EditLoginAction extends UiEvent {
    public final FileItem fileItem;

    public EditLoginAction(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof EditLoginAction) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((EditLoginAction) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "EditLoginAction(fileItem=" + this.fileItem + ")";
    }
}
