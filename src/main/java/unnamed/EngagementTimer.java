/*
 * Measures how long a screen has been exposed and reports it as an engagement event. The
 * constructor starts both timestamps at the current elapsed-realtime clock and builds a flush task
 * bound to this timer and the host's owner. recordEngagement must pass the host's thread and
 * readiness checks. It stamps the last-visible preference, drops short exposures unless forced,
 * logs an "_e" event carrying "_et" and the current screen unless suppressed, and then restarts
 * the window and reschedules the flush task.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

public final class EngagementTimer {

    public final EngagementHost appMeasurement;

    public final EngagementFlushTask scheduler;

    public long startTime;

    public long lastEventTime;

    public EngagementTimer(EngagementHost host) {
        this.appMeasurement = host;
        AppEventReceiverOwner owner;
        this.scheduler = new EngagementFlushTask(this, owner = (AppEventReceiverOwner) host.owner, 0);
        owner.clock.getClass();
        this.startTime = SystemClock.elapsedRealtime();
        this.lastEventTime = this.startTime;
    }

    /**
     * Returns false only for an unforced exposure under 1000 ms; every true result also restarts
     * the window and reschedules the flush.
     */
    public final boolean recordEngagement(long timestamp, boolean force, boolean suppressEvent) {
        EngagementHost host = this.appMeasurement;
        host.verifyThread();
        host.verifyReady();
        AppEventReceiverOwner owner = (AppEventReceiverOwner) host.owner;
        // When the owner is enabled, the last-visible preference gets wall-clock time even if the
        // event is then dropped.
        boolean enabled = owner.isEnabled();
        AppLogger logger = owner.logger;
        if (enabled) {
            MeasurementPrefs prefs = owner.prefs;
            AppEventReceiverOwner.checkState(prefs);
            LongPreference lastVisible = prefs.lastVisible;
            owner.clock.getClass();
            lastVisible.set(System.currentTimeMillis());
        }

        // Exposure counts from startTime; for example startTime 5000 and timestamp 5600 give 600
        // ms, which is dropped unless force is true.
        long elapsed = timestamp - this.startTime;
        if (!force && elapsed < 1000L) {
            AppEventReceiverOwner.checkLogger(logger);
            logger.verbose.log(elapsed, "Screen exposed for less than 1000 ms. Event not sent. time");
            return false;
        }

        if (!suppressEvent) {
            // When an event is sent, the reported duration counts from the previous event instead
            // and lastEventTime advances; suppressed calls keep the since-start value.
            elapsed = timestamp - this.lastEventTime;
            this.lastEventTime = timestamp;
        }

        AppEventReceiverOwner.checkLogger(logger);
        logger.verbose.log(elapsed, "Recording user engagement, ms");
        Bundle bundle = new Bundle();
        bundle.putLong("_et", elapsed);
        boolean unrestricted = !owner.settings.isLimited();
        ScreenTracker tracker = owner.screenTracker;
        AppEventReceiverOwner.checkComponent(tracker);
        EventParams.addScreen(tracker.currentScreen(unrestricted), bundle, true);
        if (!suppressEvent) {
            com.google.android.gms.measurement.internal.b eventLogger = owner.eventLogger;
            AppEventReceiverOwner.checkComponent(eventLogger);
            eventLogger.s("auto", "_e", bundle);
        }

        // Only the success path moves startTime, so a dropped short exposure keeps accumulating
        // from the old start.
        this.startTime = timestamp;
        DelayedTask task = this.scheduler;
        task.cancel();
        // The pending run is cancelled before a new one is scheduled with the configured
        // engagement interval.
        task.schedule((Long) FeatureFlags3.engagementInterval.get(null));
        return true;
    }
}
