/*
 * Supplies one shared default dispatcher: the static block builds a single TaskScheduler from
 * SchedulerConfig's pool sizes, keep-alive and name, then publishes it as INSTANCE. Every dispatch
 * hands the block to that scheduler, passing 6 for normal dispatch and 2 for yield. The instance
 * refuses to be closed, and its executor is the same scheduler.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DefaultDispatcher extends ExecutorDispatcherBase {
   public static final DefaultDispatcher INSTANCE;
   public TaskScheduler executor;

   @Override
   public final void dispatch(DispatchContext context, Runnable block) {
      TaskScheduler.schedule(this.executor, block, 6);
   }

   @Override
   public final void dispatchYield(DispatchContext context, Runnable block) {
      TaskScheduler.schedule(this.executor, block, 2);
   }

   @Override
   public final Executor getExecutor() {
      return this.executor;
   }

   @Override
   public final CoroutineDispatcherBase limitedParallelism(int parallelism) {
      Parallelism.check(parallelism);
      CoroutineDispatcherBase dispatcher;
      // At or above the core pool size the dispatcher returns itself rather than a limited view;
      // e.g. with core size 4, limitedParallelism(8) returns this, while 2 gets the base class's
      // wrapper.
      if (parallelism >= SchedulerConfig.corePoolSize) {
         dispatcher = this;
      } else {
         dispatcher = super.limitedParallelism(parallelism);
      }

      return dispatcher;
   }

   @Override
   public final void close() {
      throw new UnsupportedOperationException("kotlinx.coroutines.Dispatchers.getDefault() cannot be closed");
   }

   @Override
   public final String toString() {
      return "kotlinx.coroutines.Dispatchers.getDefault()";
   }

   static {
      int corePoolSize = SchedulerConfig.corePoolSize;
      int maxPoolSize = SchedulerConfig.maxPoolSize;
      long keepAliveNanos = SchedulerConfig.keepAliveNanos;
      String schedulerName = SchedulerConfig.name;
      DefaultDispatcher dispatcher = new DefaultDispatcher();
      // The executor is attached before INSTANCE is assigned, so the published instance always has
      // a scheduler.
      dispatcher.executor = new TaskScheduler(keepAliveNanos, schedulerName, corePoolSize, maxPoolSize);
      INSTANCE = dispatcher;
   }
}
