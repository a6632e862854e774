/*
 * Value type holding one reason string. Equality, hashing and the text form all depend on that
 * reason and nothing else, so two instances with the same reason are interchangeable as map keys
 * or in comparisons.
 */
package unnamed;

public final class CollapseState implements CollapseBase {
   public final String reason;

   public CollapseState(String reason) {
      this.reason = reason;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof CollapseState)) return false;

      CollapseState that = (CollapseState) other;
      // Kotlin's areEqual compares null-safely, so two null reasons count as equal here.
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.reason, that.reason)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      return this.reason.hashCode();
   }

   @Override
   public final String toString() {
      return "Collapse(reason=" + this.reason + ")";
   }
}
