/*
 * Tears down a set of loosely typed resources in a fixed order: it cancels the subscription,
 * clears the running adapter's flag, closes every queued resource, and finally releases the
 * handle. Each slot is set to null after use, so a second releaseAll call skips whatever was
 * already freed.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ResourceReleaser {
    public boolean active;
    public boolean released;
    public boolean paused;
    public Object callback;
    public Object holder;
    /**
     * drainQueue casts this slot and uses it without a null check, so it must be set before
     * releaseAll or drainQueue runs.
     */
    public Object queue;
    public Object subscription;
    public Object handle;
    public Object running;

    public void releaseAll() {
       CaptureSessionWrapper subscription = (CaptureSessionWrapper) this.subscription;
        if (subscription != null) {
            subscription.cancel();
            this.subscription = null;
        }

        MultiRoleAdapter running = (MultiRoleAdapter) this.running;
        if (running != null) {
            ((AtomicBoolean) running.state).set(false);
            this.running = null;
        }

        this.drainQueue();
        Releasable handle = (ReleasableHandle) this.handle;
        if (handle != null) {
            handle.release();
            this.handle = null;
        }

    }

    public void drainQueue() {
        try {
            IncludedLayouts layouts = (IncludedLayouts)this.queue;

            // Emptiness is checked under the queue's lock, but the entry is taken outside it. Each
            // pass closes one entry until the deque reports empty.
            while(true) {
                boolean empty;
                synchronized (layouts.lock) {
                    empty = ((ArrayDeque<?>)layouts.entries).isEmpty();
                }

                if (empty) {
                    return;
                }

                ((QueuedResource)layouts.take()).close();
            }
        } catch (Throwable thrown) {
            // Any throwable from take or close leaves here unwrapped, checked ones included, and
            // the remaining entries stay in the queue.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from close() without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
