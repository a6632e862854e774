/*
 * Immutable result bundling an Identity, an optional file item, an optional identity instance and
 * a field list, with value-style equals, hashCode and toString. fileItem and instance may be null,
 * and both equals and hashCode allow that. hashCode dereferences identity and fields, so those two
 * must be non-null.
 */
package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

import java.util.List;

public final class IdentityInstanceDecodeResult {
   public final Identity identity;
   public final FileItem fileItem;
   public final IdentityInstance instance;
   public final List fields;

   public IdentityInstanceDecodeResult(Identity identity, FileItem fileItem, IdentityInstance instance, List fields) {
      this.identity = identity;
      this.fileItem = fileItem;
      this.instance = instance;
      this.fields = fields;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof IdentityInstanceDecodeResult)) {
         return false;
      } else {
         IdentityInstanceDecodeResult result = (IdentityInstanceDecodeResult)other;
         // Identity is compared by reference, so two distinct Identity objects make the results
         // unequal even if they would compare equal.
         if (this.identity != result.identity) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, result.fileItem)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.instance, result.instance)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.fields, result.fields);
         }
      }
   }

   @Override
   public int hashCode() {
      // Uses the usual multiply-by-31 fold. For example, identity hash 1, null fileItem, null
      // instance and fields hash 2 give ((1*31+0)*31+0)*31+2 = 29793.
      int hash = this.identity.hashCode() * 31;
      FileItem item = this.fileItem;
      int zero = 0;
      int partHash;
      // A null part contributes 0, which matches equals treating two nulls as equal.
      if (item == null) {
         partHash = 0;
      } else {
         partHash = item.hashCode();
      }

      hash = (hash + partHash) * 31;
      IdentityInstance identityInstance = this.instance;
      partHash = zero;
      if (identityInstance != null) {
         partHash = identityInstance.hashCode();
      }

      // fields is hashed without a null check, so a null list throws here.
      return (hash + partHash) * 31 + this.fields.hashCode();
   }

   @Override
   public String toString() {
      return "IdentityInstanceDecodeResult(identity=" + this.identity + ", fileItem=" + this.fileItem + ", instance=" + this.instance + ", fields=" + this.fields + ")";
   }
}
