/*
 * Runnable that performs one of three actions on a DeferredTask, chosen by mode when it is
 * constructed: 0 starts the task, 1 finishes it, and any other value runs the change step.
 */
package unnamed;

public final class DelayedAction implements Runnable {

    public final int mode;
    public final DeferredTask target;

    public DelayedAction(DeferredTask target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.mode;
        DeferredTask target = this.target;
        switch (i) {
            case 0:
                target.start();
                return;
            case 1:
                target.finish();
                return;
            // Notifies the listener if one exists, and runs fallback only when nothing is pending.
            // Pending is then cleared either way.
            default:
                TaskListener listener = target.listener;
                if (listener != null) {
                    listener.notifyChanged();
                }
                if (target.pending == null) {
                    target.fallback.run();
                }
                target.pending = null;
                return;
        }
    }
}
