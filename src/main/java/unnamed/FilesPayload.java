/*
 * Immutable value that pairs a list of files with an optional org id. Equality, hashing and text
 * all use both fields, so two payloads with equal lists and equal or both-null ids compare equal
 * and hash alike.
 */
package unnamed;

import java.util.List;

public final class FilesPayload extends Payload {
   public final List files;
   public final String orgId;

   public FilesPayload(List files, String orgId) {
      this.files = files;
      this.orgId = orgId;
   }

   public boolean equals(Object other) {
      boolean result = true;
      if (other != this) {
         boolean same;
         if (other instanceof FilesPayload) {
            Payload payload = (Payload)other;
            List files = this.files;
            // this.files must be non-null here, while the other list can be anything List.equals
            // accepts. A null orgId matches only another null orgId.
            if (files.equals(((FilesPayload)payload).files)) {
               String orgId = this.orgId;
               String otherOrgId = ((FilesPayload)payload).orgId;
               if (orgId == null) {
                  if (otherOrgId == null) {
                     return result;
                  }
               } else {
                  same = orgId.equals(otherOrgId);
                  if (same) {
                     return result;
                  }
               }
            }
         }

         result = false;
      }

      return result;
   }

   public int hashCode() {
      int filesHash = this.files.hashCode();
      // Worked example: an empty list hashes to 1, and 1 ^ 1000003 = 1000002. Times 1000003 this
      // wraps to -722379962, which is the final hash when orgId is null, because null contributes
      // 0.
      int hash = (filesHash ^ 1000003) * 1000003;
      String orgId = this.orgId;
      int orgIdHash;
      if (orgId == null) {
         orgIdHash = 0;
      } else {
         orgIdHash = orgId.hashCode();
      }

      return orgIdHash ^ hash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("FilesPayload{files=");
      builder.append(this.files);
      builder.append(", orgId=");
      return HashUtils2.appendFields(builder, this.orgId, "}").toString();
   }
}
