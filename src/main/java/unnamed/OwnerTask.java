/*
 * A Runnable whose kind selects one of two jobs on the same owner. Kind 0 drains owner.q0 from the
 * back inside a trace section. Any other kind clears owner.H1 and hands the stored event z1 to D
 * when that event is a hover exit; if it is not, the run ends in an illegal-state error.
 */
package unnamed;

import android.os.Trace;
import android.view.MotionEvent;

/**
 * Runs the owner's queued out-of-frame tasks (kind 0) or dispatches its pending hover-exit event.
 */
public final class OwnerTask implements Runnable {

    public final int kind;
    public final androidx.compose.ui.platform.c owner;

    public OwnerTask(androidx.compose.ui.platform.c owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                ObjectDeque queue = this.owner.q0;

                Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                try {
                    // isEmpty is checked again on every pass, so callbacks queued by a running
                    // callback are also run before the method returns.
                    while (!queue.isEmpty()) {
                        ((Callback0) queue.removeLast()).invoke();
                    }
                } finally {
                    // The finally block closes the trace section even when a callback throws.
                    Trace.endSection();
                }
                return;
            }
            default: {
                // The flag is cleared before the check, so it stays false even when the error path
                // is taken.
                this.owner.H1 = false;
                MotionEvent lastEvent = this.owner.z1;
                // 10 is MotionEvent.ACTION_HOVER_EXIT
                if (lastEvent.getActionMasked() == 10) {
                    this.owner.D(lastEvent);
                    return;
                }

                // Any other action means the stored event was not the expected hover exit.
                ThrowHelpers2.throwIllegalState("The ACTION_HOVER_EXIT event was not cleared.");
                return;
            }
        }
    }
}
