/*
 * startWork opens a telemetry span before the subclass's work and closes it when the returned
 * future finishes, whichever way it finishes. A synchronous throw from doWorkWithTelemetry closes
 * the span at once and then propagates unchecked.
 */
package com.evvitia.roboform.util.telemetry;

import android.content.Context;

import androidx.work.WorkerParameters;

import org.json.JSONObject;

import androidx.work.ListenableWorker;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Base worker that wraps doWorkWithTelemetry() in begin/end telemetry, keyed by the subclass's simple name and
 * tagged with the worker id.
 */
public abstract class TelemetryListenableWorker extends ListenableWorker {

    public TelemetryListenableWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    public abstract ListenableFuture<ListenableWorker.Result> doWorkWithTelemetry();

    @Override // ListenableWorker
    public ListenableFuture<ListenableWorker.Result> startWork() {
        try {
            // comp is null when the monitor has not started. endComponent ignores null, so the
            // worker runs the same either way.
            final String comp = TelemetryMonitor.beginComponent(getClass().getSimpleName(), "worker");
            final JSONObject info = new JSONObject().put("workerId", getId().toString());
            final ListenableFuture<ListenableWorker.Result> future;
            try {
                future = doWorkWithTelemetry();
            } catch (Throwable workThrown) {
                TelemetryMonitor.endComponent(comp, info);
                throw workThrown;
            }
            // Runnable::run runs this listener on the thread that completes the future.
            future.addListener(() -> {
                try {
                    TelemetryMonitor.endComponent(comp, info);
                } catch (Throwable endThrown) {
                    throw sneakyThrow(endThrown);
                }
            }, Runnable::run);
            return future;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged. The return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
