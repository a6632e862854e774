/*
 * Posts every command to a Handler, so commands run later on that handler's thread and never
 * inline in execute. The int constructor always binds the main looper whatever n is. The Handler
 * constructor uses the given handler and sets kind to 2.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor3 implements Executor {
    public final Handler handler;
    public final int kind;

    public MainThreadExecutor3(int n) {
        this.kind = n;
        switch (n) {
            case 1:
                this.handler = new Handler(Looper.getMainLooper());
                return;
            default:
                this.handler = new Handler(Looper.getMainLooper());
                return;
        }
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.kind){
            case 0:
                this.handler.post(command);
                break;
            case 1:
                this.handler.post(command);
                break;
            default:
                this.handler.post(command);
        }
    }

    public MainThreadExecutor3(Handler handler) {
        this.kind = 2;
        this.handler = handler;
    }
}
