package unnamed;

/**
 * A sent file's name together with the sender's id, name and e-mail address.
 *
 * @property fileName The name of the file.
 * @property senderId The identifier of the sender.
 * @property senderName The name of the sender.
 * @property senderEmail The e-mail address of the sender.
 */
public final class SendData implements ShareInfo {
   public final String fileName;
   public final String senderId;
   public final String senderName;
   public final String senderEmail;

   public SendData(String fileName, String senderId, String senderName, String senderEmail) {
      this.fileName = fileName;
      this.senderId = senderId;
      this.senderName = senderName;
      this.senderEmail = senderEmail;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SendData) {
            SendData that = (SendData) other;
            // All four fields take part, and equals is called on this instance's fields, so a null
            // there throws.
            if (!this.fileName.equals(that.fileName) || !this.senderId.equals(that.senderId) || !this.senderName.equals(that.senderName) || !this.senderEmail.equals(that.senderEmail)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // fileName and senderEmail have hashCode called on them directly, so both must be non-null.
      int hash = HashUtils2.combine(HashUtils2.combine(this.fileName.hashCode() * 31, 31, this.senderId), 31, this.senderName);
      return this.senderEmail.hashCode() + hash;
   }

   @Override
   public final String toString() {
      // Gives e.g. "SendData(fileName=a.txt, senderId=7, senderName=Ann, senderEmail=a@b)".
      return HashUtils2.appendFields(HashUtils2.startBuilder("SendData(fileName=", this.fileName, ", senderId=", this.senderId, ", senderName="), this.senderName, ", senderEmail=", this.senderEmail, ")").toString();
   }
}
