/*
 * Coroutine context element that handles exceptions in a way chosen by mode.
 */
package unnamed;

public final class ExecutorExceptionHandler extends AbstractContextElement implements ExceptionHandlerElement {
   public final int mode;

   public ExecutorExceptionHandler(ContextKey key, int mode) {
      super(key);
      this.mode = mode;
   }

   private final void reportFailure(CoroutineContext context, Throwable error) {
   }

   private final void reportCancellation(CoroutineContext context, Throwable error) {
   }

   @Override
   public final void handleException(CoroutineContext context, Throwable error) {
      // Mode 1 logs the error under the ExecutorHelper tag, and only when DebugFlags.enabled is
      // set. Mode 0 and every other mode drop the error without acting on it.
      switch(this.mode) {
      case 0:
         break;
      case 1: {
         Object[] tags = new Object[]{"ExecutorHelper"};
         if (DebugFlags.enabled) {
            Logger2.logError(tags, 1, "LogCat", error);
         }
         break;
      }
      default:
         return;
      }
   }
}
