/*
 * Holds an alarm scheduler, a work scheduler and a clock, together with a map for scheduled work
 * that starts empty. The class runs no scheduling logic of its own.
 */
package unnamed;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = WorkManagerLogger.createTag("DelayedWorkTracker");
    public final LocalNetworkState workScheduler;
    public final AppSupportUtils clock;
    public final HashMap scheduledWork;
    public final AlarmScheduler alarmManager;

    public DelayedWorkTracker(final AlarmScheduler alarmManager, final LocalNetworkState workScheduler, final AppSupportUtils clock) {
        this.alarmManager = alarmManager;
        this.workScheduler = workScheduler;
        this.clock = clock;
        this.scheduledWork = new HashMap<>();
    }
}
