/*
 * Lock-free task queue that delegates to a chain of LockFreeTaskQueueCore segments, the first
 * created with capacity 8. The current segment sits in _cur$volatile and is swapped only by
 * compare-and-set through UPDATER. When a segment cannot serve a call, the caller moves the
 * reference to core.next() and retries, so concurrent callers advance the queue together instead
 * of blocking.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeTaskQueue {
    public static final AtomicReferenceFieldUpdater UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue.class, Object.class, "_cur$volatile");
    private volatile Object _cur$volatile = new LockFreeTaskQueueCore(8, false);

    /**
     * Answer 0 means the task was added, and 2 makes the call return false. Answer 1 advances to
     * the next segment, and any other answer retries on the current one.
     */
    public final boolean addLast(Runnable runnable) {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = UPDATER;
            LockFreeTaskQueueCore core = (LockFreeTaskQueueCore) atomicReferenceFieldUpdater.get(this);
            int result = core.addLast(runnable);
            if (result == 0) {
                return true;
            }
            if (result == 1) {
                LockFreeTaskQueueCore next = core.next();
                // The loop ends once this thread installs next or sees that another thread already
                // replaced core; the outer loop then reloads the current segment.
                while (!atomicReferenceFieldUpdater.compareAndSet(this, core, next) && atomicReferenceFieldUpdater.get(this) == core) {
                }
            } else if (result == 2) {
                return false;
            }
        }
    }

    /**
     * Keeps advancing until a segment accepts close(), so the close reaches whichever segment is
     * current at that moment.
     */
    public final void close() {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = UPDATER;
            LockFreeTaskQueueCore core = (LockFreeTaskQueueCore) atomicReferenceFieldUpdater.get(this);
            if (core.close()) {
                return;
            }
            LockFreeTaskQueueCore next = core.next();
            while (!atomicReferenceFieldUpdater.compareAndSet(this, core, next) && atomicReferenceFieldUpdater.get(this) == core) {
            }
        }
    }

    public final int size() {
        LockFreeTaskQueueCore core = (LockFreeTaskQueueCore) UPDATER.get(this);
        core.getClass();
        // The state is read once, so the count is only a snapshot. Masking the difference with
        // 2^30-1 keeps it non-negative after the indices wrap: head 1073741820 and tail 2 give 6.
        long j = LockFreeTaskQueueCore.STATE.get(core);
        // Head index sits in the low 30 bits, tail index in the following 30 bits.
        return (((int) ((1152921503533105152L & j) >> 30)) - ((int) (1073741823 & j))) & 1073741823;
    }

    /**
     * REMOVE_FROZEN sends the call on to the next segment; any other value is returned as is.
     */
    public final Object removeFirst() {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = UPDATER;
            LockFreeTaskQueueCore core = (LockFreeTaskQueueCore) atomicReferenceFieldUpdater.get(this);
            Object d = core.removeFirstOrNull();
            if (d != LockFreeTaskQueueCore.REMOVE_FROZEN) {
                return d;
            }
            LockFreeTaskQueueCore next = core.next();
            while (!atomicReferenceFieldUpdater.compareAndSet(this, core, next) && atomicReferenceFieldUpdater.get(this) == core) {
            }
        }
    }
}
