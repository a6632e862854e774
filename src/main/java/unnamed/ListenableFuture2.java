/*
 * A Future that also takes a Runnable listener to be run on a given Executor.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture2 extends Future {
    void addListener(Runnable runnable, Executor executor);
}
