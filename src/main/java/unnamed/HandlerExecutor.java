package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Runs each task on the given handler's thread (the summarizer's results go to the main looper).
 */
public final class HandlerExecutor implements Executor {
    public final Handler handler;
    public final int kind;

    public HandlerExecutor(Handler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        // A task given while on the handler's own thread still goes through the queue, after
        // whatever is running now.
        handler.post(command);
    }
}
