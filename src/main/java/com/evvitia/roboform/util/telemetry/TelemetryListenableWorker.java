package com.evvitia.roboform.util.telemetry;

import android.app.Application;
import android.content.Context;

import androidx.work.WorkerParameters;

import org.json.JSONObject;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.work.ListenableWorker;
import androidx.concurrent.futures.ResolvableFuture;

/**
 * Base worker that wraps doWork() in begin/end telemetry, keyed by the subclass's simple name and
 * tagged with the worker id.
 */
public abstract class TelemetryListenableWorker extends ListenableWorker {

    public TelemetryListenableWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    public abstract ResolvableFuture<ListenableWorker.Result> doWork();

    @Override // ListenableWorker
    public ListenableFuture<ListenableWorker.Result> startWork() {
        try {
            Application app = TelemetryMonitor.app;
            // This is null when monitoring hasn't started, and endComponent then does nothing.
            final String comp = TelemetryMonitor.beginComponent(getClass().getSimpleName(), "worker");
            try {
                return doWork();
            } finally {
                TelemetryMonitor.endComponent(comp, new JSONObject().put("workerId", getId().toString()));
            }
        } catch (Throwable thrown) {
            // Rethrown unchanged, including a JSONException raised by put().
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
