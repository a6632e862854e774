/*
 * Adapts a Callable into a one-shot RunnableScheduledFuture whose result lives in a future that
 * FutureFactory.createFuture builds from a MultiHolder of this object, the handler and the
 * callable. Cancellation, completion checks and get all go to that future, and run reports to
 * whatever completer is stored in the completer field.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class HandlerScheduledFuture implements RunnableScheduledFuture {
    /**
     * Holds at most one completer; run takes it with getAndSet(null), so the callable runs at most
     * once per stored completer, and a run with nothing stored does nothing.
     */
    public final AtomicReference completer = new AtomicReference(null);
    public final Callable callable;
    public final zl0 resolvableFuture;
    public final long triggerTimeMillis;

    public HandlerScheduledFuture(Handler handler, long j, Callable callable) {
        this.triggerTimeMillis = j;
        this.callable = callable;
        this.resolvableFuture = FutureFactory.createFuture(new MultiHolder(this, handler, callable));
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean z) {
        return this.resolvableFuture.cancel(z);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        Delayed delayed = (Delayed) obj;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Compared in milliseconds, so tasks due in the same millisecond order as equal; a
        // non-Delayed argument throws ClassCastException.
        return Long.compare(getDelay(timeUnit), delayed.getDelay(timeUnit));
    }

    @Override // java.util.concurrent.Future
    public final Object get() {
        return this.resolvableFuture.s.get();
    }

    @Override // java.util.concurrent.Delayed
    public final long getDelay(TimeUnit timeUnit) {
        // Based on the wall clock and negative once overdue; e.g. for a task due in 1500 ms,
        // getDelay(SECONDS) returns 1 because TimeUnit.convert truncates.
        return timeUnit.convert(this.triggerTimeMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        return this.resolvableFuture.isCancelled();
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.resolvableFuture.s.isDone();
    }

    @Override // java.util.concurrent.RunnableScheduledFuture
    public final boolean isPeriodic() {
        return false;
    }

    @Override // java.lang.Runnable
    public final void run() {
        androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer =
                (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.completer.getAndSet(null);
        if (completer != null) {
            try {
                // The result goes to the completer's b method and any Exception from call goes to
                // d, while an Error propagates out of run.
                completer.b(this.callable.call());
            } catch (Exception e) {
                completer.d(e);
            }
        }
    }

    @Override // java.util.concurrent.Future
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.resolvableFuture.s.get(j, timeUnit);
    }
}
