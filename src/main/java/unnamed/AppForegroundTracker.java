/*
 * Turns per-activity callbacks into one app-wide lifecycle held in lifecycleRegistry. The
 * listener's onStart counts in resumedCount and raises ON_START on the first count while isPaused
 * is set. Its onResume goes to onActivityStarted, which counts in startedCount and on the first
 * count either raises ON_RESUME or cancels a queued delayedPauseRunnable. dispatchPauseAndStop
 * lowers the registry through ON_PAUSE and ON_STOP. The two counters and the two flags are shared
 * state read across these paths.
 */
package unnamed;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

public final class AppForegroundTracker implements LifecycleOwner {
    /**
     * One shared instance, so every observer of getLifecycle sees the same registry.
     */
    public static final AppForegroundTracker INSTANCE = new AppForegroundTracker();
    public Handler handler;
    public final Runnable delayedPauseRunnable;
    public final ReportFragment.ActivityInitializationListener initializationListener;
    public final LifecycleRegistry lifecycleRegistry;
    public int resumedCount;
    public int startedCount;
    public boolean isFirstResume;
    public boolean isPaused;

    public AppForegroundTracker() {
        isFirstResume = true;
        isPaused = true;
        lifecycleRegistry = new LifecycleRegistry(this);
        // Kept as one Runnable object so the instance posted to handler is the same one
        // removeCallbacks can later cancel.
        delayedPauseRunnable = this::dispatchPauseAndStop;
        // Below API 29 the report fragment of each activity tells the tracker of starts and resumes.
        initializationListener = new ReportFragment.ActivityInitializationListener() {
            @Override
            public void onCreate() {
            }

            @Override
            public void onStart() {
                // Only a 0→1 step acts: with isPaused true, a first count sends ON_START and
                // clears isPaused, while a second count sends nothing.
                if (++resumedCount == 1 && isPaused) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    isPaused = false;
                }
            }

            @Override
            public void onResume() {
                onActivityStarted();
            }
        };
    }

    public final void onActivityStarted() {
        startedCount++;
        if (startedCount == 1) {
            if (isFirstResume) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                isFirstResume = false;
            } else {
                // handler must be assigned before any resume that is not the first; getClass
                // throws NullPointerException when it is null.
                Handler handler = this.handler;
                handler.getClass();
                handler.removeCallbacks(delayedPauseRunnable);
            }
        }
    }

    /**
     * Runs 700 ms after the last activity pauses. ON_PAUSE fires only when startedCount is 0. ON_STOP
     * then also needs resumedCount to be 0 and isFirstResume set, which may come from an earlier run.
     */
    public final void dispatchPauseAndStop() {
        if (startedCount == 0) {
            // Setting isFirstResume here lets the same run go on to ON_STOP, and makes the next
            // first resume send ON_RESUME again.
            isFirstResume = true;
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        if (resumedCount == 0 && isFirstResume) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            isPaused = true;
        }
    }

    @Override
    public final Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
