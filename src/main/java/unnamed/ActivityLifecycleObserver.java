/*
 * Runs cleanup for an activity when its lifecycle reaches certain events. The value of kind picks
 * the branch: 0 reacts to ON_STOP, and any other value reacts to ON_DESTROY.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle$Event;

public final class ActivityLifecycleObserver implements LifecycleListener {
    public final int kind;
    public final ActivityDelegate activity;

    public ActivityLifecycleObserver(ActivityDelegate activityDelegate, int i) {
        this.kind = i;
        this.activity = activityDelegate;
    }

    @Override
    public final void onStateChanged(LifecycleProvider lifecycleProvider, Lifecycle$Event event) {
        ActivityDelegate activityDelegate = this.activity;
        switch (this.kind) {
            case 0:
                // On stop, pending input events on the decor view are cancelled. peekDecorView is
                // used so that no decor view is created when none exists yet.
                if (event == Lifecycle$Event.ON_STOP) {
                    Window window = activityDelegate.getWindow();
                    if (window != null) {
                        View peekDecorView = window.peekDecorView();
                        if (peekDecorView != null) {
                            peekDecorView.cancelPendingInputEvents();
                        }
                    }
                }
                return;
            default:
                if (event == Lifecycle$Event.ON_DESTROY) {
                    // On destroy, the context helper drops its context before any other cleanup.
                    activityDelegate.contextHelper.context = null;
                    // The view-model store is cleared only when the activity is really finishing.
                    // During a configuration change it is kept for the recreated activity.
                    if (!activityDelegate.isChangingConfigurations()) {
                        activityDelegate.getViewModelStore().clear();
                    }
                    DrawListenerRunnable drawListener = activityDelegate.drawExecutor;
                    Activity hostActivity = drawListener.activity;
                    // The draw listener is removed both as a posted callback and as an
                    // OnDrawListener, so neither can run after destroy.
                    hostActivity.getWindow().getDecorView().removeCallbacks(drawListener);
                    hostActivity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(drawListener);
                }
                return;
        }
    }
}
