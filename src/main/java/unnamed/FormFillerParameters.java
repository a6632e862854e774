/*
 * Immutable value holder for a FileItem and two flags, with equality, hashing and text all built
 * from the three fields.
 */
package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

public final class FormFillerParameters {
   public final FileItem fileItem;
   public final boolean fillRequired;
   public final boolean submitRequired;

   @Override
   public final boolean equals(Object other) {
      // fileItem is compared with areEqual, then fillRequired, then submitRequired; the first
      // difference returns false.
      if (this == other) {
         return true;
      } else if (!(other instanceof FormFillerParameters)) {
         return false;
      } else {
         FormFillerParameters parameters = (FormFillerParameters)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, parameters.fileItem)) {
            return false;
         } else if (this.fillRequired != parameters.fillRequired) {
            return false;
         } else {
            return this.submitRequired == parameters.submitRequired;
         }
      }
   }

   @Override
   public final int hashCode() {
      // fileItem cannot be null here because the constructor rejects null. Its hash is multiplied
      // by 31 and combined with fillRequired through HashUtils2.combine, then
      // Boolean.hashCode(submitRequired) adds 1231 for true or 1237 for false.
      int fileItemHash = this.fileItem.hashCode();
      int hash = HashUtils2.combine(fileItemHash * 31, 31, this.fillRequired);
      return Boolean.hashCode(this.submitRequired) + hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("FormFillerParameters(fileItem=");
      builder.append(this.fileItem);
      builder.append(", fillRequired=");
      builder.append(this.fillRequired);
      builder.append(", submitRequired=");
      builder.append(this.submitRequired);
      builder.append(")");
      return builder.toString();
   }

   public FormFillerParameters(FileItem fileItem, boolean fillRequired, boolean submitRequired) {
      // Throws NullPointerException for a null fileItem.
      fileItem.getClass();
      this.fileItem = fileItem;
      this.fillRequired = fillRequired;
      this.submitRequired = submitRequired;
   }
}
