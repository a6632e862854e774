package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * CameraX's initialization retry (androidx.camera.core internals; it shared AppBubbleCleanupTask
 * as that class's kind 1): creates an androidx.camera.core.a with the counter plus one and runs it
 * on the same executor. The counter goes in taskId, j in generation.
 */
public final class CameraInitRetryTask implements Runnable {
    public final androidx.camera.core.b first;
    public final Executor second;
    public final Context context;
    public final long generation;
    public final int taskId;
    public final androidx.concurrent.futures.CallbackToFutureAdapter.Completer winner;

    public CameraInitRetryTask(int i, long j, Context context, androidx.camera.core.b bVar,
                               androidx.concurrent.futures.CallbackToFutureAdapter.Completer bVar2, Executor executor) {
        this.first = bVar;
        this.second = executor;
        this.generation = j;
        this.taskId = i;
        this.context = context;
        this.winner = bVar2;
    }

    @Override
    public final void run() {
        androidx.camera.core.b bVar = this.first;
        Executor executor = this.second;
        long j2 = this.generation;
        int i3 = this.taskId;
        Context context = this.context;
        androidx.concurrent.futures.CallbackToFutureAdapter.Completer bVar2 = this.winner;
        // The counter grows by one per hop, for example 0 to 1, and the new task goes to
        // the same executor.
        executor.execute(new androidx.camera.core.a(i3 + 1, j2, context, bVar, bVar2, executor));
    }
}
