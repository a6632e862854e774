/*
 * The contract DataRequestExecutor relies on: it checks isCancelled, calls execute on a worker
 * thread, then calls notifyCallbacks on the main thread.
 */
package com.evvitia.lib_util.dataprovider;

public interface Request<T> {
    void addCallback(RequestCallback<T> cb);
    T execute();
    T getResult();
    boolean isDone();

    void notifyCallbacks();

    boolean isCancelled();

    void copyFrom(Request<T> request);

}
