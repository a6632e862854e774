/*
 * Unparks a given thread through LockSupport. Both kinds take the same path, so the shared
 * instances primary and secondary behave identically.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class ThreadUnparker {
    public final int kind;

    public static final ThreadUnparker primary = new ThreadUnparker(0);
    public static final ThreadUnparker secondary = new ThreadUnparker(1);
    public ThreadUnparker(int kind) {
        this.kind = kind;
    }

    public final void unpark(Object arg) {
        switch (kind) {
            case 0:
                Thread thread1 = (Thread) arg;
                // getClass() rejects a null thread with NullPointerException before unpark runs.
                // If the thread is not parked, its next LockSupport.park returns at once.
                thread1.getClass();
                LockSupport.unpark(thread1);
                break;
            default:
                Thread thread2 = (Thread) arg;
                thread2.getClass();
                LockSupport.unpark(thread2);
                break;
        }
    }
}
