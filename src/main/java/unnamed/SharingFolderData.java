package unnamed;

/** A shared folder's name together with the sender's id, name and e-mail address (a push message's "shareFolder"). */
public final class SharingFolderData implements ShareInfo {
    public final String folderName;
    public final String senderId;
    public final String senderName;
    public final String senderEmail;

    public SharingFolderData(String folderName, String senderId, String senderName, String senderEmail) {
        this.folderName = folderName;
        this.senderId = senderId;
        this.senderName = senderName;
        this.senderEmail = senderEmail;
    }
}
