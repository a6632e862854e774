package unnamed;

import java.util.Objects;

public final class PairKey {
   public final IntValueKey left;
   public final BiometricAuthError right;
   public final boolean hasLeft;

   public PairKey(IntValueKey left, BiometricAuthError right) {
      this.left = left;
      this.right = right;
      boolean present;
      if (this.left != null) {
         present = true;
      } else {
         present = false;
      }

      this.hasLeft = present;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PairKey)) {
         return false;
      } else {
         PairKey that = (PairKey)other;
         return this.hasLeft == that.hasLeft && kotlin.jvm.internal.Intrinsics.areEqual(this.left,
                 that.left) && kotlin.jvm.internal.Intrinsics.areEqual(this.right, that.right);
      }
   }

   @Override
   public int hashCode() {
      return Objects.hash(this.hasLeft, this.left, this.right);
   }
}
