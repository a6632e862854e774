/*
 * Immutable holder pairing an Executor with a ResultCallback10 listener, both stored as given
 * without null checks.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorListenerPair {
    public final Executor executor;
    public final ResultCallback10 listener;

    public ExecutorListenerPair(Executor executor, ResultCallback10 listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
