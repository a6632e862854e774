/*
 * Deferred action whose kind selects the behavior. Kind 0 runs a guarded check and calls the
 * fallback only if the check passes. Any other kind hands a new kind-1 BiometricAuthTask2,
 * carrying the same cache, timestamp, entry and fallback, to a.b. Both paths return Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DeferredCheckAction implements Function0 {
   public final int kind;
   public final StateChecker cache;
   public final long timestamp;
   public final ActionTarget entry;
   public final Function0 fallback;

   public DeferredCheckAction(StateChecker cache, long timestamp, ActionTarget entry, Function0 fallback, int kind) {
      this.kind = kind;
      this.cache = cache;
      this.timestamp = timestamp;
      this.entry = entry;
      this.fallback = fallback;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      switch (kind) {
         case 0: {
            StateChecker cache = this.cache;
            long timestamp = this.timestamp;
            // The action ends silently when the checker no longer reports the timestamp as
            // current, or when the entry is consumed or blocked at that timestamp; the fallback
            // runs only when all three checks pass.
            if (cache.isCurrent(timestamp)) {
               ActionTarget entry = this.entry;
               if (!cache.isConsumed(entry, timestamp) && !cache.isBlocked(entry, timestamp)) {
                  this.fallback.invoke();
               }
            }
            return unit;
         }
         default: {
            dev.tornelor.common.misc.a handler = dev.tornelor.common.misc.a.a_2;
            // Re-run the same check through the library's handler
            dev.tornelor.common.misc.a.b(new BiometricAuthTask2(this.cache, this.timestamp, this.entry, this.fallback, 1));
            return unit;
         }
      }
   }
}
