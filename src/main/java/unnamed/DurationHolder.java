/*
 * Holds a long fixed at construction and returns it from getValue.
 */
package unnamed;

public final class DurationHolder implements HeaderSlot {
   public final long value;

   public DurationHolder(long value) {
      this.value = value;
   }

   @Override
   public final long getValue() {
      return this.value;
   }
}
