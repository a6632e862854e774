package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * The tab host asks its screen to confirm revoking access to a shared folder.
 */
public final class ConfirmRevokeAccessEvent extends DialogEvent {
    public final FileItem fileItem;

    public ConfirmRevokeAccessEvent(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ConfirmRevokeAccessEvent) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((ConfirmRevokeAccessEvent) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "ConfirmRevokeAccessEvent(fileItem=" + this.fileItem + ")";
    }
}
