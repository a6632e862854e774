/*
 * Implements the AtomicHelper operations. The node links are set with plain field writes. The
 * three compare-and-set methods each lock the given ClaimableBase's monitor, so a swap of future,
 * value or waiters is atomic only against other code that locks the same object.
 */
package unnamed;

// Compare-and-set operations done under the target's monitor.
public final class FutureStateUpdater extends AtomicHelper {

    /**
     * Plain writes that take no lock; they give none of the ordering that the synchronized methods
     * below provide.
     */
    @Override
    public final void setNext(ThreadQueueNode node, ThreadQueueNode next) {
        node.next = next;
    }

    @Override
    public final void setWaiter(ThreadQueueNode node, Thread thread) {
        node.waiter = thread;
    }

    @Override
    public final boolean casFuture(ClaimableBase base, FutureState expected, FutureState update) {
        synchronized (base) {
            // The comparison uses ==, so the swap succeeds only when the current value is the very
            // same reference as expected, not merely an equal one.
            if (base.future == expected) {
                base.future = update;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean casValue(ClaimableBase base, Object expected, Object update) {
        synchronized (base) {
            if (base.value == expected) {
                base.value = update;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean casWaiters(ClaimableBase base, ThreadQueueNode expected, ThreadQueueNode update) {
        synchronized (base) {
            if (base.waiters == expected) {
                base.waiters = update;
            } else {
                return false;
            }
        }
        return true;
    }
}
