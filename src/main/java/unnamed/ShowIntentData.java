/*
 * A value type wrapping a Bundle, with a fixed id of 1 that appears in hashCode and toString but
 * is not stored.
 */
package unnamed;

import android.os.Bundle;

public final class ShowIntentData {
   public final Bundle args;

   public ShowIntentData(Bundle args) {
      this.args = args;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof ShowIntentData) {
         ShowIntentData otherData = (ShowIntentData)other;
         // Equality defers to Bundle.equals, which Bundle does not override, so two separate
         // bundles with the same extras are unequal.
         return this.args.equals(otherData.args);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Integer.hashCode(1) is 1, so the hash is 31 plus the bundle's hash.
      return Integer.hashCode(1) * 31 + this.args.hashCode();
   }

   @Override
   public final String toString() {
      return "ShowIntentData(id=1, args=" + this.args + ")";
   }
}
