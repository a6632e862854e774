/*
 * Gives each thread its own CurrentHandler: the first call on a thread stores a ThreadDispatcher3
 * bound to that thread, and later calls return it.
 */
package unnamed;

public abstract class CurrentHandlerHolder {
    public static final ThreadLocal currentHolder = new ThreadLocal();

    public static CurrentHandler current() {
        ThreadLocal threadLocal = currentHolder;
        CurrentHandler currentHandler = (CurrentHandler) threadLocal.get();
        if (currentHandler != null) {
            return currentHandler;
        }
        CurrentHandler currentHandler2 = new ThreadDispatcher3(Thread.currentThread());
        threadLocal.set(currentHandler2);
        return currentHandler2;
    }
}
