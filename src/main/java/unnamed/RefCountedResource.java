/*
 * Shares one underlying resource among handles and releases it once. acquireHandle counts each new
 * ResourceHandle, and close marks the resource closed and releases it right away only if that
 * count is zero. The closed flag and refCount are checked and changed under the shared lock in
 * these methods. After close, acquireHandle and size throw IllegalStateException.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public abstract class RefCountedResource implements Closeable {
    public boolean closed;
    public int refCount;
    public final ReentrantLock lock = new ReentrantLock();

    /**
     * A second close returns early, so releaseResource runs at most once from this method.
     */
    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        ReentrantLock lock = this.lock;
        lock.lock();
        boolean release;
        try {
            if (this.closed) {
                return;
            }
            this.closed = true;
            release = this.refCount == 0;
        } finally {
            lock.unlock();
        }
        // releaseResource runs after the lock is released, so the subclass's release code does not
        // run while the lock is held.
        if (release) {
            releaseResource();
        }
    }

    public abstract int readAt(long fileOffset, int position, int length, byte[] buffer);

    public abstract void releaseResource();

    /**
     * The count goes up before the handle is built, so a close that runs in between sees a nonzero
     * count and does not release the resource.
     */
    public final ResourceHandle acquireHandle(long fileOffset) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            this.refCount++;
        } finally {
            lock.unlock();
        }
        return new ResourceHandle(this, fileOffset);
    }

    public abstract long sizeOfUnderlying() throws IOException;

    /**
     * The closed check holds the lock, but sizeOfUnderlying runs only after the lock is released.
     */
    public final long size() throws IOException {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
        } finally {
            lock.unlock();
        }
        return sizeOfUnderlying();
    }
}
