/*
 * Adapts a coroutine dispatcher to a plain Executor: each task goes to the dispatcher when it
 * reports that dispatch is needed for an empty context, and otherwise runs at once on the calling
 * thread.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;

public final class ExecutorDispatcher implements Executor {
   public final CoroutineDispatcherBase dispatcher;

   public ExecutorDispatcher(CoroutineDispatcherBase dispatcher) {
      this.dispatcher = dispatcher;
   }

   @Override
   public final void execute(Runnable runnable) {
      CoroutineDispatcherBase dispatcher = this.dispatcher;
      EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
      // When no dispatch is needed, the task finishes inside execute before it returns.
      if (DispatchHelper.isDispatchNeeded(dispatcher, context)) {
         DispatchHelper.dispatch(dispatcher, context, runnable);
      } else {
         runnable.run();
      }
   }

   @Override
   public final String toString() {
      return this.dispatcher.toString();
   }
}
