package com.evvitia.lib_util.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs BackgroundTasks one after another on a background thread and reports each completion on
 * the main thread.
 */
public class TaskRunner {

    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void execute(final BackgroundTask task) {
        executor.execute(() -> {
            task.run();
            handler.post(task::complete);
        });
    }
}
