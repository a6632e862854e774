/*
 * Coroutine dispatcher that forwards all work to the shared DispatcherHolder.DEFAULT dispatcher
 * and reports that every context needs dispatching.
 */
package unnamed;

public final class DispatcherWrapper extends CoroutineDispatcherBase {
    public static final DispatcherWrapper INSTANCE = new DispatcherWrapper();
    public static final DefaultDispatcher dispatcher = DispatcherHolder.DEFAULT;

    @Override
    public final void dispatch(ContentUtil context, Runnable runnable) {
        dispatcher.dispatch(context, runnable);
    }

    @Override
    public final boolean isDispatchNeeded(ContentUtil context) {
        // This is always true, whatever the context.
        return !false;
    }
}
