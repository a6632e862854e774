package unnamed;

import android.view.ViewTreeObserver;

import com.evvitia.roboform.rasp.RaspMonitors;

/**
 * The RASP touch overlay's window watcher (RaspInteractor.onResume): while the overlay is attached
 * it follows the activity window's focus. Losing focus (another window on top) marks the monitors
 * dirty; regaining it with the monitors dirty runs the RASP check after a short wait, so a burst of
 * focus changes leads to one check.
 */
public final class RaspTouchListener implements ViewTreeObserver.OnWindowFocusChangeListener {

    private static final long CHECK_DELAY_MS = 500L;

    private final RaspMonitors monitors;

    public RaspTouchListener(RaspMonitors monitors) {
        this.monitors = monitors;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        monitors.cancelTimers();
        if (!hasFocus) {
            monitors.dirty.set(true);
        } else if (monitors.dirty.getAndSet(false)) {
            monitors.scheduleCheck(CHECK_DELAY_MS);
        }
    }
}
