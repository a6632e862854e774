/*
 * Runs a Runnable in a way chosen by an integer mode fixed at construction. Modes 5 and 6 hand the
 * task off, either to a new thread or to a.b. Every other mode, including values outside 0 to 7,
 * runs the task synchronously on the calling thread before execute returns. All five shared
 * INLINE_ instances use such inline modes.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {
    public static volatile DispatchExecutor lastExecutor;
    public static final DispatchExecutor INLINE_1 = new DispatchExecutor(1);
    public static final DispatchExecutor INLINE_2 = new DispatchExecutor(2);
    public static final DispatchExecutor INLINE_3 = new DispatchExecutor(3);
    public static final DispatchExecutor INLINE_4 = new DispatchExecutor(4);
    public static final DispatchExecutor INLINE_7 = new DispatchExecutor(7);
    /**
     * Read on every execute call; because it is final, one instance always dispatches the same
     * way.
     */
    public final int mode;

    public DispatchExecutor(int mode) {
        this.mode = mode;
    }
    @Override
    public final void execute(Runnable runnable) {

        switch (mode) {
            case 0:
                runnable.run();
                break;
            case 1:
                runnable.run();
                break;
            case 2:
                runnable.run();
                break;
            case 3:
                runnable.run();
                break;
            case 4:
                runnable.run();
                break;
            case 5:
                // Starts a new, unpooled thread for each task, so an exception thrown by the task
                // never reaches the caller of execute.
                new Thread(runnable).start();
                break;
            case 6:
                dev.tornelor.common.misc.a.b(runnable);
                break;
            case 7:
                runnable.run();
                break;
            default:
                runnable.run();
                break;
        }
    }
}
