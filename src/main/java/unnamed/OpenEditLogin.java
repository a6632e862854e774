/*
 * Immutable DialogEvent that carries one FileItem and behaves as a value: two events for equal
 * items compare and hash alike and print as OpenEditLogin(fileItem=...).
 */
package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * Event that carries one file item. Equality is decided by kotlin.jvm.internal.Intrinsics.areEqual on the file items.
 */
public final class OpenEditLogin extends DialogEvent {
    public final FileItem fileItem;

    public OpenEditLogin(FileItem fileItem) {
        super();
        this.fileItem = fileItem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenEditLogin)) {
            return false;
        }
        OpenEditLogin openEditLogin = (OpenEditLogin) obj;
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, openEditLogin.fileItem)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode;
        // fileItem must be non-null here, because hashCode calls it directly while equals goes
        // through areEqual.
        hashCode = this.fileItem.hashCode();
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OpenEditLogin(");
        sb.append("fileItem=");
        sb.append(this.fileItem);
        sb.append(')');
        return sb.toString();
    }
}
