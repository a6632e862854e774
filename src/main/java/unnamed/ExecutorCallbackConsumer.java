/*
 * A BiConsumer that takes a ResultCallback2 and an Executor, and posts a DispatchRunnable that
 * carries that callback and the stored target onto the executor. The callback work therefore runs
 * on the executor, not on the thread that calls accept.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.function.BiConsumer;

public final class ExecutorCallbackConsumer implements BiConsumer {
   public final CallbackTarget callback;

   public ExecutorCallbackConsumer(CallbackTarget callback) {
      this.callback = callback;
   }

   @Override
   public final void accept(Object result, Object executor) {
      // The casts fix the argument order: the first argument must be a ResultCallback2 and the
      // second an Executor, or a ClassCastException is thrown.
      ResultCallback2 resultCallback = (ResultCallback2) result;
      ((Executor) executor).execute(new DispatchRunnable(17, resultCallback, this.callback));
   }
}
