/*
 * Builds threads in one of three ways, fixed by which constructor ran. Mode 0 gives each thread
 * the fixed name ScionFrontendApi. Mode 1 wraps each task with a priority of 5 before handing it
 * to the caller's factory. Mode 2 prefixes default thread names.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {

    public final int mode;
    public final ThreadFactory delegate;

    /**
     * Only this constructor keeps a caller's factory; the other two use
     * Executors.defaultThreadFactory().
     */
    public NamedThreadFactory2(ThreadFactory threadFactory) {
        mode = 1;
        delegate = threadFactory;
    }

    public NamedThreadFactory2(TaskTracker taskTracker) {
        mode = 0;
        delegate = Executors.defaultThreadFactory();
    }

    public NamedThreadFactory2() {
        mode = 2;
        delegate = Executors.defaultThreadFactory();
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Runnable command;
        String prefix;

        int mode = this.mode;
        ThreadFactory delegate = this.delegate;

        switch (mode) {
        case 0:
            Thread thread = delegate.newThread(runnable);
            thread.setName("ScionFrontendApi");
            return thread;
        case 1:
            // The delegate receives a PriorityRunnable built from the task and 5, not the raw
            // task.
            command = new PriorityRunnable(runnable, 5);
            return delegate.newThread(command);
        default:
            Thread thread2 = delegate.newThread(runnable);

            // A null thread from the delegate is reported and returned as null rather than
            // renamed, so callers must cope with a null result.
            if (thread2 != null) {
                prefix = "punch";
                String name = thread2.getName();
                // For example, a thread named pool-1-thread-2 becomes punchpool-1-thread-2.
                String newName = prefix.concat(String.valueOf(name));
                thread2.setName(newName);
                return thread2;
            } else {
                String message = "Default ThreadFactory returned null thread";
                ErrorLogger.report(message);
                return null;
            }
        }
    }
}
