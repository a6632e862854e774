/*
 * Base request that computes its result synchronously in execute, stores it and marks itself done.
 * When notifyCallbacks is called, it passes itself to every registered non-null callback.
 * DataRequestExecutor calls execute on a worker thread and notifyCallbacks on the main thread, so
 * subclasses implement only compute.
 */
package com.evvitia.lib_util.dataprovider;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRequest<T> implements Request<T> {
    private List<RequestCallback<T>> callbacks;
    private T result;
    /**
     * Set by execute or copyFrom; it stays false when execute returns early.
     */
    private boolean done = false;
    private boolean cancelled = false;

    public CommonRequest() {
        callbacks = new ArrayList<>();
    }

    public CommonRequest(RequestCallback<T> callback) {
        this();
        addCallback(callback);
    }

    @Override
    public T getResult() {
        return result;
    }

    @Override
    public boolean isDone() {
        return done;
    }

    @Override
    public T execute() {
        // Skips compute when callbacks were registered but all of them are null. With [null, null]
        // execute returns null here; with [] or [null, cb] it runs compute.
        if (hasNullCallbacks())
            return null;
        T result = compute();
        setResult(result);
        markDone(true);
        return result;
    }

    private boolean hasNullCallbacks() {
        if (callbacks.size() == 0)
            return false;
        for (RequestCallback<T> cb : callbacks) {
            if (cb != null)
                return false;
        }
        return true;
    }

    protected abstract T compute();

    @Override
    public void notifyCallbacks() {
        if (cancelled)
            return;
        for (RequestCallback<T> cb : callbacks) {
            if (cb != null)
                cb.onComplete(this);
        }
    }

    public void setResult(T result) {
        this.result = result;
    }

    public void markDone(boolean done) {
        this.done = done;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void addCallback(RequestCallback<T> callback) {
        callbacks.add(callback);
    }

    @Override
    public void copyFrom(Request<T> request) {
        // Copies only the result and the done flag. Callbacks and the cancelled flag stay as they
        // are, and a null request changes nothing.
        if (request != null) {
            setResult(request.getResult());
            markDone(request.isDone());
        }
    }
}
