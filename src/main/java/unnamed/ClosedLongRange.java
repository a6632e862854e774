/*
 * Inclusive long range with step 1 that is empty whenever first exceeds last; all empty ranges
 * compare equal and share one hash.
 */
package unnamed;

public final class ClosedLongRange extends LongProgressionBase {
   public static final ClosedLongRange EMPTY = new ClosedLongRange(1L, 0L);

   public ClosedLongRange(long first, long last) {
      super(first, last, 1L);
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof ClosedLongRange) {
         // Any two empty ranges are equal whatever their bounds, so 5..3 equals EMPTY, which is
         // 1..0; only another ClosedLongRange can match.
         if (this.isEmpty() && ((ClosedLongRange)other).isEmpty()) {
            return true;
         } else {
            ClosedLongRange range = (ClosedLongRange)other;
            return this.first == range.first && this.last == range.last;
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // The fixed -1 for empty ranges keeps hashCode consistent with equals; otherwise each bound
      // is folded like Long.hashCode and combined, e.g. 1..3 gives 31*1+3 = 34.
      if (this.isEmpty()) {
         return -1;
      } else {
         long first = this.first;
         long last = this.last;
         return (int)(31L * (first ^ first >>> 32) + (last ^ last >>> 32));
      }
   }

   @Override
   public final boolean isEmpty() {
      return this.first > this.last;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.first);
      builder.append("..");
      builder.append(this.last);
      return builder.toString();
   }
}
