/*
 * Runnable that acts on a toolbar as chosen by mode. Mode 0 calls its t method. Any other mode
 * dispatches null to its Z0 callback holder, but only when that holder is a ProgressCallback.
 */
package unnamed;

import androidx.appcompat.widget.d;

public final class ToolbarActionTask implements Runnable {
    public final int mode;
    public final d toolbar;

    public ToolbarActionTask(d toolbar, int i) {
        this.mode = i;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.toolbar.t();
                return;
            default:
                CallbackHolder4 callbackHolder4 = this.toolbar.Z0;
                if (callbackHolder4 instanceof ProgressCallback) {
                    callbackHolder4.dispatch(null);
                    return;
                }
                return;
        }
    }
}
