package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * A tab asks its host to open an identity or contact on its page.
 */
public final class OpenIdentityAction extends UiEvent {
    public final FileItem fileItem;

    public OpenIdentityAction(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OpenIdentityAction) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((OpenIdentityAction) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "OpenIdentityAction(fileItem=" + this.fileItem + ")";
    }
}
