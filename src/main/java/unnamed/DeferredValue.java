/*
 * Holds a value provider that may start as a shared sentinel and lets handlers subscribe to it. A
 * handler receives the provider at once if it is already set; otherwise it is chained onto
 * observers under the object's lock.
 */
package unnamed;

public final class DeferredValue implements ValueProvider {
    public static final ArgumentCheck noopHandler = new ArgumentCheck(16);
    public static final IndexedProvider uninitializedSentinel;
    public DeferredHandler observers;
    public volatile ValueProvider delegate;

    static {
        uninitializedSentinel = new IndexedProvider(8);
    }

    @Override
    public final Object get() {
        return delegate.get();
    }

    public final void subscribe(DeferredHandler handler) {
        ValueProvider current = delegate;
        IndexedProvider sentinel = uninitializedSentinel;
        // An identity check on the volatile field avoids locking once a real provider is in place.
        if (current != sentinel) {
            handler.handle(current);
            return;
        }
        ValueProvider latest;
        ValueProvider available;
        synchronized (this) {
            latest = delegate;
            if (latest != sentinel) {
                available = latest;
            } else {
                // Not yet available: chain the handler onto the pending ones
                observers = new IndexedHandler(25, observers, handler);
                available = null;
            }
        }
        // The handler runs outside the synchronized block, with the provider that was read under
        // the lock.
        if (available != null) {
            handler.handle(latest);
        }
    }

    public DeferredValue(ArgumentCheck handler, ValueProvider provider) {
        observers = handler;
        delegate = provider;
    }
}
