/*
 * Creates daemon threads whose name depends on the type given at construction. Daemon threads do
 * not keep the JVM alive once other threads finish.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedDaemonThreadFactory implements ThreadFactory {
    /** Numbers the BiometricCompat background threads, shared by every factory. */
    public static final AtomicInteger backgroundThreadCount = new AtomicInteger();

    public final int type;

    public NamedDaemonThreadFactory(int i) {
        this.type = i;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Types 0, 1 and 2 each pick a fixed name. Any other value, negatives included, falls to
        // the default name.
        switch (this.type) {
            case 0:
                Thread thread = new Thread(runnable, "Keystash-DnsMetadataTimeout");
                thread.setDaemon(true);
                return thread;
            case 1:
                Thread thread2 = new Thread(runnable,
                        HashUtils2.concat("BiometricCompat-bg-", backgroundThreadCount.incrementAndGet()));
                thread2.setDaemon(true);
                return thread2;
            case 2:
                Thread thread3 = new Thread(runnable, "FaceUnlockWorker");
                thread3.setDaemon(true);
                return thread3;
            default:
                Thread thread4 = new Thread(runnable, "Summarizer-Worker");
                thread4.setDaemon(true);
                return thread4;
        }
    }
}
