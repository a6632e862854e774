/*
 * Holds the activity and callback passed to the constructor, plus a mutable controller field that
 * starts out null.
 */
package unnamed;

import android.app.Activity;

public final class ActivityBubbleHelper {
    public WindowLayoutInfo2 controller;
    public final Activity activity;
    public final ActivityCallback handler;

    public ActivityBubbleHelper(Activity activity, TaskExecutor taskExecutor, ActivityCallback handler) {
        this.activity = activity;
        this.handler = handler;
    }
}
