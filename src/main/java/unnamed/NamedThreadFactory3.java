package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Every thread gets a name built from the prefix plus a per-factory counter. The thread itself
 * comes from the JDK default factory.
 */
public final class NamedThreadFactory3 implements ThreadFactory {
    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();
    public final String namePrefix;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;
    public final AtomicLong threadCount = new AtomicLong();

    public NamedThreadFactory3(String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The caller's runnable is wrapped together with this factory before the thread is
        // created.
        RunnableTask runnableTask = new RunnableTask(19, this, runnable);
        Thread thread = DEFAULT_FACTORY.newThread(runnableTask);
        Locale locale = Locale.ROOT;
        // getAndIncrement is atomic, so concurrent calls never share a number. The names run
        // "prefix Thread #0", "#1", and so on.
        thread.setName(this.namePrefix + " Thread #" + this.threadCount.getAndIncrement());
        return thread;
    }
}
