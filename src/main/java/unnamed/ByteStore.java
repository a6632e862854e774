/*
 * Interface for a named byte store: open, put, flush and close, plus executor-driven start and
 * sync. onStatus does nothing by default.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public interface ByteStore {
    void close();

    boolean isReady();

    StoreFuture open(String str);

    void start(ExecutorService executorService, ConsoleListener listener);

    void put2(String load, byte[] saved);

    void startSync(ExecutorService executorService, SyncListener listener);

    void flush();

    default void onStatus(StoreStatus status) {
    }
}
