/*
 * Acts as a frame callback and a Runnable for one j instance. On a frame it swaps the lists l0 and
 * m0 while holding Y's monitor and runs the swapped-out callbacks. As a Runnable it calls
 * removeFrameCallback on s and clears o0 when l0 is empty.
 */
package unnamed;

import android.view.Choreographer;

import java.util.ArrayList;

public final class ChoreographerFrameCallback implements Choreographer.FrameCallback, Runnable {
    public final androidx.compose.ui.platform.j view;

    public ChoreographerFrameCallback(androidx.compose.ui.platform.j view) {
        this.view = view;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.view.X.removeCallbacks(this);
        androidx.compose.ui.platform.j.K(this.view);
        androidx.compose.ui.platform.j dispatcher = this.view;
        ArrayList callbacks;
        synchronized (dispatcher.Y) {
            // o0 is cleared here, so a second doFrame before o0 is set again returns without
            // running anything.
            if (!dispatcher.o0) {
                return;
            }
            dispatcher.o0 = false;
            // After the swap, l0 holds the other list, and the list run below is left in m0.
            callbacks = dispatcher.l0;
            dispatcher.l0 = dispatcher.m0;
            dispatcher.m0 = callbacks;
        }
        // The swapped-out callbacks run outside the lock
        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
            ((Choreographer.FrameCallback) callbacks.get(i)).doFrame(frameTimeNanos);
        }
        // Clearing leaves the list empty before a later swap brings it back as l0.
        callbacks.clear();
    }

    @Override
    public final void run() {
        androidx.compose.ui.platform.j.K(this.view);
        androidx.compose.ui.platform.j dispatcher = this.view;
        synchronized (dispatcher.Y) {
            // Only an empty l0 makes it drop itself from s and clear o0; otherwise the
            // registration stays for the next frame.
            if (dispatcher.l0.isEmpty()) {
                dispatcher.s.removeFrameCallback(this);
                dispatcher.o0 = false;
            }
        }
    }
}
