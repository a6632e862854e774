package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * A request to open the sharing screen: the file item to share, whether it targets an enterprise
 * group, and the request code to start it for a result with (null to start it without one).
 */
public final class SharingParams {
    public final FileItem fileItem;
    public final boolean enterpriseGroup;
    public final Integer requestCode;

    public SharingParams(FileItem fileItem, boolean enterpriseGroup, Integer requestCode) {
        fileItem.getClass();
        this.fileItem = fileItem;
        this.enterpriseGroup = enterpriseGroup;
        this.requestCode = requestCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SharingParams)) {
            return false;
        }
        SharingParams that = (SharingParams) other;
        return this.fileItem.equals(that.fileItem) && this.enterpriseGroup == that.enterpriseGroup
                && java.util.Objects.equals(this.requestCode, that.requestCode);
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(this.fileItem, this.enterpriseGroup, this.requestCode);
    }

    @Override
    public final String toString() {
        return "SharingParams(fileItem=" + this.fileItem + ", enterpriseGroup=" + this.enterpriseGroup +
                ", requestCode=" + this.requestCode + ")";
    }
}
