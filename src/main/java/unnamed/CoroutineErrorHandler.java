/*
 * Callback that, when invoked with a Throwable, hands the pending result to the continuation sink:
 * through the dispatcher when it reports a dispatch is needed, and directly otherwise.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

public final class CoroutineErrorHandler implements Callback4 {
   public final CoroutineDispatcherBase collector;
   public final ContinuationSink context;
   public final PendingResult result;

   public CoroutineErrorHandler(CoroutineDispatcherBase collector, ContinuationSink context, PendingResult result) {
      this.collector = collector;
      this.context = context;
      this.result = result;
   }

   @Override
   public final Object invoke(Object value) {
      // A value that is not a Throwable throws ClassCastException here.
      Throwable error = (Throwable)value;
      CoroutineDispatcherBase dispatcher = this.collector;
      EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
      boolean needsDispatch = dispatcher.isDispatchNeeded(emptyContext);
      PendingResult pending = this.result;
      ContinuationSink target = this.context;
      if (needsDispatch) {
         dispatcher.dispatch(emptyContext, new DispatchTask(9, target, pending));
      } else {
         target.deliver(pending);
      }

      // NoValue.INSTANCE is returned on either path.
      return NoValue.INSTANCE;
   }
}
