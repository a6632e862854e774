/*
 * Value pairing a JSON message with an optional target tab id, with equals, hashCode and toString
 * built from both fields.
 */
package unnamed;

import org.json.JSONObject;

public final class PendingContentMessage {
   public final JSONObject message;
   public final Long targetTabId;

   public PendingContentMessage(JSONObject message, Long targetTabId) {
      this.message = message;
      this.targetTabId = targetTabId;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if(this != other) {
         if(other instanceof PendingContentMessage) {
            PendingContentMessage that = (PendingContentMessage)other;
            // JSONObject does not override equals, so messages match only when they are the same
            // instance. A null targetTabId matches only null.
            if(this.message.equals(that.message) &&
                    kotlin.jvm.internal.Intrinsics.areEqual(this.targetTabId, that.targetTabId)) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      int messageHash = this.message.hashCode();
      Long tabId = this.targetTabId;
      int tabIdHash;
      if (tabId == null) {
         tabIdHash = 0;
      } else {
         tabIdHash = tabId.hashCode();
      }

      // A null tab id adds 0, so its hash is just the message hash times 31.
      return messageHash * 31 + tabIdHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("PendingContentMessage(message=");
      builder.append(this.message);
      builder.append(", targetTabId=");
      builder.append(this.targetTabId);
      builder.append(')');
      return builder.toString();
   }
}
