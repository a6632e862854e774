package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * What a StartSharingActivity event opens SharingActivity with: the file to share, whether it is
 * an enterprise sharing group, and the request code to start it for a result with (null: started
 * without expecting a result).
 */
public final class SharingParams {
    public final FileItem fileItem;
    public final boolean enterpriseGroup;
    public final Integer requestCode;

    public SharingParams(FileItem fileItem, boolean enterpriseGroup, Integer requestCode) {
        this.fileItem = fileItem;
        this.enterpriseGroup = enterpriseGroup;
        this.requestCode = requestCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SharingParams)) {
            return false;
        }
        SharingParams other = (SharingParams) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(fileItem, other.fileItem)
                && enterpriseGroup == other.enterpriseGroup
                && kotlin.jvm.internal.Intrinsics.areEqual(requestCode, other.requestCode);
    }

    @Override
    public int hashCode() {
        int result = fileItem == null ? 0 : fileItem.hashCode();
        result = result * 31 + (enterpriseGroup ? 1 : 0);
        return result * 31 + (requestCode == null ? 0 : requestCode.hashCode());
    }

    @Override
    public String toString() {
        return "SharingParams(fileItem=" + fileItem + ", enterpriseGroup=" + enterpriseGroup
                + ", requestCode=" + requestCode + ")";
    }
}
