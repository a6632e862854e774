/*
 * Dispatcher singleton that reports every context as needing dispatch, then runs the block at once
 * on the calling thread.
 */
package unnamed;

public final class DirectExecutor2 extends CoroutineDispatcherBase {
    public static final DirectExecutor2 INSTANCE = new DirectExecutor2();

    @Override
    public boolean isDispatchNeeded(CoroutineContext coroutineContext) {
        return true;
    }

    @Override
    public void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        runnable.run();
    }
}
