/*
 * Hands out a process-wide QueryHolder kept in DefaultQueryHolder.instanceRef and replaces a
 * holder that is no longer ready. The unlocked checks keep the common path free of locking, and
 * creation happens under DefaultQueryHolder.instanceLock.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Result;

public abstract class LazyInstanceProvider {

    public static QueryHolder getInstance() {
        AtomicReference instanceRef = DefaultQueryHolder.instanceRef;
        // A holder that does not report isReady is dropped, so a fresh DefaultQueryHolder is
        // created below.
        if (instanceRef.get() != null) {
            QueryHolder queryHolder = (QueryHolder) instanceRef.get();
            if (queryHolder != null && !queryHolder.isReady()) {
                instanceRef.set(null);
            }
        }
        if (instanceRef.get() == null) {
            ReentrantLock reentrantLock = DefaultQueryHolder.instanceLock;
            try {
                try {
                    reentrantLock.lock();
                } catch (Throwable th) {
                    new Result.Failure(th);
                }
                AtomicReference atomicReference = DefaultQueryHolder.instanceRef;
                // Checked again under the lock, so threads racing past the first null check create
                // only one holder between them.
                if (atomicReference.get() == null) {
                    atomicReference.set(new DefaultQueryHolder());
                }
            } finally {
                try {
                    reentrantLock.unlock();
                } catch (Throwable th2) {
                    new Result.Failure(th2);
                }
            }
        }
        // Reads the reference again rather than a local, returning whatever holder is current at
        // that moment.
        return (QueryHolder) DefaultQueryHolder.instanceRef.get();
    }
}
