/*
 * Executor that runs each task either on the next Choreographer frame callback (kind 0) or by
 * posting it to a Handler (any other kind). target must be of the matching type, or the cast in
 * execute fails.
 */
package unnamed;

import android.os.Handler;
import android.view.Choreographer;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor
{
    public final int kind;
    public final Object target;
    
    @Override
    public final void execute(final Runnable runnable) {
        switch (kind) {
            case 0: {
                ((Choreographer)target).postFrameCallback(frameTimeNanos -> runnable.run());
                return;
            }
            default: {
                ((Handler)target).post(runnable);
                return;
            }
        }
    }
    
    public MainThreadExecutor(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
