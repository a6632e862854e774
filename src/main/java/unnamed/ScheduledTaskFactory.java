package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Mode 0 schedules at a fixed rate and any other mode with a fixed delay. The wrapper gets 0 or 2
 * to match. A period of zero or less is rejected by the scheduler.
 */
public final class ScheduledTaskFactory implements ScheduledTaskFactory2 {
    public final int mode;
    public final SchedulerHolder executor;
    public final Runnable task;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public ScheduledTaskFactory(SchedulerHolder schedulerHolder, Runnable runnable, long j, long j2, TimeUnit timeUnit, int i) {
        this.mode = i;
        this.executor = schedulerHolder;
        this.task = runnable;
        this.initialDelay = j;
        this.period = j2;
        this.unit = timeUnit;
    }

    @Override
    public final ScheduledFuture schedule(TaggedHolder taggedHolder) {
        int i = this.mode;
        Runnable runnable = this.task;
        SchedulerHolder schedulerHolder = this.executor;
        switch (i) {
            case 0:
                // Starts are spaced from the previous start. With delay 1 and period 5 seconds,
                // runs begin near 1, 6 and 11 s. A run longer than the period delays the next one,
                // and runs do not overlap.
                return schedulerHolder.scheduler.scheduleAtFixedRate(new DispatchRunnable2(schedulerHolder, runnable, taggedHolder, 0), this.initialDelay, this.period, this.unit);
            default:
                // The next start follows the previous end. With delay 1, period 5 and a 2 s run,
                // starts fall near 1, 8 and 15 s.
                return schedulerHolder.scheduler.scheduleWithFixedDelay(new DispatchRunnable2(schedulerHolder, runnable, taggedHolder, 2), this.initialDelay, this.period, this.unit);
        }
    }
}
