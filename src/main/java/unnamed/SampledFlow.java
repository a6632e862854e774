/*
 * Flow that collects its Room transaction upstream through a ThrottlingCollector built with
 * periodMillis, so the downstream collector only sees what that wrapper passes on.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SampledFlow implements Flow2 {
   public final RoomTransactionFlow upstream;
   public final long periodMillis;

   public SampledFlow(RoomTransactionFlow upstream, long periodMillis) {
      this.upstream = upstream;
      this.periodMillis = periodMillis;
   }

   @Override
   public final Object collect(ValueCollector collector, Continuation continuation) {
      Object result = this.upstream.collect(new ThrottlingCollector(collector, this.periodMillis), continuation);
      // COROUTINE_SUSPENDED must be passed back unchanged so the caller suspends; any completed
      // result becomes Unit.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
   }
}
