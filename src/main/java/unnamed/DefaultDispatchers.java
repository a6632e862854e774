/*
 * Exposes one shared TaskDispatcher, created from BackgroundScheduler.limitedParallelism(1) when
 * the class is initialised.
 */
package unnamed;

public abstract class DefaultDispatchers {
   public static final TaskDispatcher defaultDispatcher;

   static {
      CoroutineDispatcherBase defaultContext = CoroutineContexts.dispatcher;
      defaultDispatcher = BackgroundScheduler.INSTANCE.limitedParallelism(1);
   }
}
