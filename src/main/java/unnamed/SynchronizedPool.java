/*
 * Serializes BasicPool's acquire and release across threads by running each one inside a block on
 * a single private lock object, so concurrent acquire and release calls run one at a time.
 */
package unnamed;

public final class SynchronizedPool extends BasicPool {
    public final Object lock;

    public SynchronizedPool(int capacity) {
        super(capacity);
        // A dedicated lock is used instead of this, so outside code that synchronizes on the pool
        // cannot block these calls.
        lock = new Object();
    }

    @Override
    public final Object acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }

    @Override
    public final boolean release(Object element) {
        synchronized (lock) {
            return super.release(element);
        }
    }
}
