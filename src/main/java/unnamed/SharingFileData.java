/*
 * Immutable value with a shared file's name and its sender's id, name and email; equality, hashing
 * and text all use these four fields.
 */
package unnamed;

public final class SharingFileData implements ShareInfo {
    public final String fileName;
    public final String senderEmail;
    public final String senderId;
    public final String senderName;

    /**
     * Parameter order differs from field order, because senderId and senderName come before
     * senderEmail.
     */
    public SharingFileData(String fileName, String senderId, String senderName, String senderEmail) {
        this.fileName = fileName;
        this.senderId = senderId;
        this.senderName = senderName;
        this.senderEmail = senderEmail;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SharingFileData)) {
            return false;
        }
        SharingFileData sharingFileData = (SharingFileData) other;
        // Fields are compared by content with String.equals, so two instances built from equal
        // strings are equal.
        return this.fileName.equals(sharingFileData.fileName) && this.senderId.equals(sharingFileData.senderId) && this.senderName.equals(sharingFileData.senderName) && this.senderEmail.equals(sharingFileData.senderEmail);
    }

    @Override
    public final int hashCode() {
        // The hash draws on the same four fields as equals, so equal instances hash alike.
        return this.senderEmail.hashCode() + HashUtils2.combine(HashUtils2.combine(this.fileName.hashCode() * 31, 31, this.senderId), 31, this.senderName);
    }

    @Override
    public final String toString() {
        StringBuilder sb = HashUtils2.startBuilder("SharingFileData(fileName=", this.fileName, ", senderId=", this.senderId, ", senderName=");
        sb.append(this.senderName);
        sb.append(", senderEmail=");
        sb.append(this.senderEmail);
        sb.append(")");
        return sb.toString();
    }
}
