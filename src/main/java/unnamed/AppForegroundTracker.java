package unnamed;

import android.os.Handler;

import androidx.lifecycle.Lifecycle$Event;

public final class AppForegroundTracker implements LifecycleProvider {
    /**
     * Single shared tracker.
     */
    public static final AppForegroundTracker INSTANCE = new AppForegroundTracker();
    public Handler handler;
    public final TaskRunnable delayedPauseRunnable;
    public final VariantHolder initializationRunnable;
    public final LifecycleEventRegistry lifecycleRegistry;
    public int resumedCount;
    public int startedCount;
    public boolean isFirstResume;
    public boolean isPaused;

    public AppForegroundTracker() {
        isFirstResume = true;
        // The tracker starts paused until the first activity starts.
        isPaused = true;
        lifecycleRegistry = new LifecycleEventRegistry(this, true);
        delayedPauseRunnable = new TaskRunnable(9, this);
        initializationRunnable = new VariantHolder(29, this);
    }

    public final void onActivityStarted() {
        startedCount++;
        // Acts only when the started count goes from 0 to 1.
        if (startedCount == 1) {
            // The very first start sends ON_RESUME directly. Later first-starts cancel a pending
            // delayed pause instead.
            if (isFirstResume) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle$Event.ON_RESUME);
                isFirstResume = false;
            } else {
                Handler handler = this.handler;
                // handler must be assigned before any start after the first one, or this throws
                // NullPointerException.
                handler.getClass();
                handler.removeCallbacks(delayedPauseRunnable);
            }
        }
    }

    @Override
    public final ObservableLifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
