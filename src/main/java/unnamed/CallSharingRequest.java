/*
 * Dialog event that carries a file item and an enterprise-group flag, and is compared and hashed
 * by both values.
 */
package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

public final class CallSharingRequest extends DialogEvent {
    public final FileItem fileItem;
    public final boolean enterpriseGroup;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallSharingRequest)) {
            return false;
        }
        CallSharingRequest that = (CallSharingRequest) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, that.fileItem) &&
                this.enterpriseGroup == that.enterpriseGroup;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, and that is added to 31 times
        // the file item's hash.
        return Boolean.hashCode(this.enterpriseGroup) + (this.fileItem.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CallSharingActivity(fileItem=" + this.fileItem + ", enterpriseGroup=" + this.enterpriseGroup + ")";
    }

    public CallSharingRequest(FileItem fileItem, boolean z) {
        // Calling getClass on a null file item throws NullPointerException before any field is
        // set.
        fileItem.getClass();
        this.fileItem = fileItem;
        this.enterpriseGroup = z;
    }
}
