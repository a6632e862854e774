/*
 * Runs requests off the main thread and delivers their results on it. submit queues a runnable on
 * a fixed pool. The runnable calls execute on a worker thread, then posts the request to a Handler
 * bound to the main looper, whose handleMessage calls notifyCallbacks, so callbacks run on the
 * main thread. One shared instance is created when the class loads.
 */
package com.evvitia.lib_util.dataprovider;

import android.annotation.TargetApi;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evvitia.lib_util.Tracer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DataRequestExecutor {
    private final static TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
    /**
     * Core and maximum pool size are both the processor count, so the pool never grows past it,
     * and the 1-second keep-alive does not apply to these core threads.
     */
    private static int poolSize = Runtime.getRuntime().availableProcessors();
    private static DataRequestExecutor instance = new DataRequestExecutor();
    private Handler handler;
    private final BlockingQueue<Runnable> workQueue;
    private ThreadPoolExecutor executor;

    @TargetApi(9)
    private DataRequestExecutor() {
        handler = new AsyncExecutorRequestHandler(Looper.getMainLooper());
        // The queue is unbounded: when every thread is busy, extra requests wait here instead of
        // being rejected.
        workQueue = new LinkedBlockingDeque<>();
        executor = new ThreadPoolExecutor(poolSize, poolSize, 1L, KEEP_ALIVE_UNIT, workQueue);
    }

    private void postResult(Request result) {
        // The request travels as the message's obj; handleMessage reads only obj, not what.
        handler.obtainMessage(0, result).sendToTarget();
    }


    private class AsyncRequestRunnable implements Runnable {
        private Request request;

        AsyncRequestRunnable(Request request) {
            this.request = request;
        }

        @Override
        public void run() {
            // Cancellation is checked only before execution. A request cancelled later is still
            // posted, and notifyCallbacks checks the flag again.
            if (request.isCancelled())
                return;
            request.execute();
            postResult(request);
        }
    }

    static class AsyncExecutorRequestHandler extends Handler {
        AsyncExecutorRequestHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Tracer.logDebug("data_request_executor_debug", "handleMessage");
            Request request = (Request) msg.obj;
            request.notifyCallbacks();
        }
    }


    public static DataRequestExecutor getInstance() {
        if (instance == null) {
            instance = new DataRequestExecutor();
        }
        return instance;
    }

    public void submit(Request request) {
        Tracer.logTrace("data_request_executor_debug");
        executor.execute(new AsyncRequestRunnable(request));
    }

}
