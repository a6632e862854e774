/*
 * Per-activity callbacks that turn post-start and post-resume events into counter updates on the
 * shared AppForegroundTracker.
 */
package unnamed;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

// Reports post-start and post-resume events to the app-wide foreground tracker
public final class ProcessActivityCallbacks extends ActivityLifecycleAdapter {
    final AppForegroundTracker tracker;

    public ProcessActivityCallbacks(AppForegroundTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        tracker.onActivityStarted();
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        // The first start after a stop that set isPaused sends ON_START; later starts only raise
        // the count, so ON_START is not repeated.
        if (++tracker.resumedCount == 1 && tracker.isPaused) {
            tracker.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            tracker.isPaused = false;
        }
    }
}
