/*
 * Supplies ServiceHub with a fixed pair of workers, a DefaultWorker and an ExecutorWorker bound to
 * the given executor, and otherwise with a single ConverterFactory2 built with 1.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class DefaultWorkerProvider extends ServiceHub {
    @Override
    public final List createServices(Executor executor) {
        return Arrays.asList(new Worker2[]{new DefaultWorker(), new ExecutorWorker(executor)});
    }

    @Override
    public final List emptyServices() {
        return Collections.singletonList(new ConverterFactory2(1));
    }

    public DefaultWorkerProvider(int i) {
        super(i);
    }
}
