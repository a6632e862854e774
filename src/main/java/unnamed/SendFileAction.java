package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * A tab asks its host to send a file item to someone.
 */
public final class SendFileAction extends UiEvent {
    public final FileItem fileItem;

    public SendFileAction(FileItem fileItem) {
        fileItem.getClass();
        this.fileItem = fileItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SendFileAction) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, ((SendFileAction) obj).fileItem);
    }

    @Override
    public final int hashCode() {
        return this.fileItem.hashCode();
    }

    @Override
    public final String toString() {
        return "SendFileAction(fileItem=" + this.fileItem + ")";
    }
}
