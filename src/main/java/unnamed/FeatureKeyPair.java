/*
 * Immutable pair of a CompositeKey and a Play services Feature with value semantics. equals
 * compares both parts through ObjectsUtil.equal, and hashCode combines the same two parts.
 */
package unnamed;

import com.google.android.gms.common.Feature;

import java.util.Arrays;

public final class FeatureKeyPair {
   public final CompositeKey key;
   public final Feature feature;

   public FeatureKeyPair(CompositeKey key, Feature feature) {
      this.key = key;
      this.feature = feature;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = false;
      if (other != null) {
         boolean isPair = other instanceof FeatureKeyPair;
         result = false;
         if (isPair) {
            FeatureKeyPair pair = (FeatureKeyPair)other;
            if (ObjectsUtil.equal(this.key, pair.key)) {
               if (ObjectsUtil.equal(this.feature, pair.feature)) {
                  result = true;
               }
            }
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Hashes exactly the two fields that equals compares, so equal pairs get equal hashes;
      // Arrays.hashCode treats a null element as 0.
      return Arrays.hashCode(new Object[]{this.key, this.feature});
   }

   @Override
   public String toString() {
      // The string labels each part with its field name.
      SectionIndex helper = new SectionIndex(this);
      helper.add(this.key, "key");
      helper.add(this.feature, "feature");
      return helper.toString();
   }
}
