/*
 * Singleton coroutine dispatcher that hands every block to the shared default executor with the
 * second flag set; dispatchYield differs from dispatch only in setting the third flag too.
 */
package unnamed;

public final class IoDispatcher extends CoroutineDispatcherBase {
  public static final IoDispatcher INSTANCE;

  @Override
  public final void dispatch(DispatchContext context, Runnable block) {
    DefaultDispatcher.INSTANCE.executor.dispatch(block, true, false);
  }

  @Override
  public final void dispatchYield(DispatchContext context, Runnable block) {
    DefaultDispatcher.INSTANCE.executor.dispatch(block, true, true);
  }

  // at or above the pool size the dispatcher itself is returned
  @Override
  public final CoroutineDispatcherBase limitedParallelism(int parallelism) {
    // Example with a pool size of 64: a request of 8 gets a limited view from the base class,
    // while 64 or more gets this dispatcher back.
    ParallelismChecks.check(parallelism);
    return parallelism < SchedulerConfig.maxPoolSize ? super.limitedParallelism(parallelism) : this;
  }

  @Override
  public final String toString() {
    return "kotlinx.coroutines.Dispatchers.getIO()";
  }

  static {

    INSTANCE = new IoDispatcher();
  }
}
