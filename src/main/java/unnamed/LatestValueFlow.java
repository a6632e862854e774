/*
 * A shared flow of integers that exposes its latest emission as a value and can add to it. Both
 * methods lock the instance and compute the same buffer slot. increment reads and emits the sum
 * through o inside one lock, so callers that also lock on this instance cannot slip between the
 * read and the emit.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public final class LatestValueFlow extends kotlinx.coroutines.flow.h implements ValueHolder8 {
   public LatestValueFlow(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
      super(replay, extraBufferCapacity, onBufferOverflow);
   }

   // Reads the most recently emitted value from the ring buffer
   @Override
   public Object getValue() {
      Integer value;
      synchronized (this) {
         Object[] buffer = this.n0;
         buffer.getClass();
         // The last occupied position is masked with length-1, which requires a power-of-two
         // buffer. For example, start 6 with 4 entries gives position 9, and 9 & 7 selects slot 1
         // of an 8-slot buffer.
         value = ((Number) buffer[(int) (this.o0 + (int) (m() + this.q0 - this.o0) - 1L) & buffer.length - 1]).intValue();
      }

      return value;
   }

   public final void increment(int amount) {
      synchronized (this) {
         Object[] buffer = this.n0;
         buffer.getClass();
         int current = ((Number) buffer[(int) (this.o0 + (int) (m() + this.q0 - this.o0) - 1L) & buffer.length - 1]).intValue();
         o(current + amount);
      }
   }
}
