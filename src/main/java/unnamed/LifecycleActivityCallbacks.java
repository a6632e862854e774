/*
 * Activity lifecycle callbacks that update counters on a shared AppForegroundTracker and drive its
 * lifecycle registry. The last pause schedules a delayed runnable, and the last stop emits
 * ON_STOP. On API 29 and up it registers ProcessActivityCallbacks for each activity; below that it
 * hooks the report fragment instead.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ReportFragment;

// Forwards activity lifecycle callbacks to the app-wide foreground tracker
public final class LifecycleActivityCallbacks extends ActivityLifecycleAdapter {

    final AppForegroundTracker tracker;

    public LifecycleActivityCallbacks(AppForegroundTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Below API 29 there are no pre- and post-activity callbacks, so the process listener is
        // set on the lifecycle report fragment, found by its tag.
        if (Build.VERSION.SDK_INT < 29) {
            Fragment fragment = activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");

            ((ReportFragment) fragment).setProcessListener(tracker.initializationListener);
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        activity.registerActivityLifecycleCallbacks(new ProcessActivityCallbacks(tracker));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (--tracker.startedCount == 0) {
            Handler handler = tracker.handler;
            // Scheduled only when the count drops to zero; the runnable runs 700 ms later on the
            // tracker's handler, not inside this callback.
            handler.postDelayed(tracker.delayedPauseRunnable, 700L);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // ON_STOP is sent only when the count reaches zero and isFirstResume is set. Setting
        // isPaused then lets ProcessActivityCallbacks send ON_START on the next start.
        if (--tracker.resumedCount == 0 && tracker.isFirstResume) {
            tracker.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            tracker.isPaused = true;
        }
    }
}
