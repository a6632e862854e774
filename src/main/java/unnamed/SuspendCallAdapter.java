/*
 * Retrofit service method for Kotlin suspend functions: it adapts the call, enqueues it and
 * suspends the caller's coroutine until the enqueued callback completes it.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import okhttp3.Call;

public final class SuspendCallAdapter extends ServiceMethod {
   public final CallAdapter serviceMethodCache;

   public SuspendCallAdapter(Retrofit callFactoryProvider, Call.Factory responseCache, ResponseConverter connectionFactory, CallAdapter call) {
      super(callFactoryProvider, responseCache, connectionFactory);
      this.serviceMethodCache = call;
   }

   @Override
   public final Object adapt(MutatePriorityRequest call, Object[] args) {
      Call2 adaptedCall = (Call2)this.serviceMethodCache.adapt(call);
      // A suspend function receives its continuation as the last argument, so args must hold at
      // least one element.
      Continuation continuation = (Continuation)args[args.length - 1];

      try {
         CancellableContinuationImpl2 cancellable = new CancellableContinuationImpl2(1, ContinuationInvoker.intercepted(continuation));
         cancellable.initCancellability();
         // The handler built around the call is registered before enqueueing, so it is already in
         // place for any cancellation during the request.
         CancelHandler cancelHandler = new CancelHandler(adaptedCall, 2);
         cancellable.invokeOnCancellation(cancelHandler);
         adaptedCall.enqueue(new ContinuationCallback(cancellable));
         // getResult returns either the value already delivered or COROUTINE_SUSPENDED.
         Object result = cancellable.getResult();
         return result;
      } catch (Exception e) {
         retrofit2.a.c(e, continuation);
         return CoroutineSingletons.COROUTINE_SUSPENDED;
      }
   }
}
