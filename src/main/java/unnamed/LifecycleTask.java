/*
 * Runnable posted for an activity lifecycle event of a measurement session manager: mode 0 handles
 * a resume and any other mode a pause, each at the stored time. Both paths require the worker
 * thread and an initialized owner, and both log the time. A resume may reset the engagement
 * tracker, cancels any pending pause task, clears the background state, may retry trigger URI
 * registration and may start the session timer. A pause schedules a PauseTask two seconds later.
 */
package unnamed;

import java.util.Objects;

public final class LifecycleTask implements Runnable {
   public final long time;
   public final MeasurementSessionManager owner;
   public final int mode;

   @Override
   public final void run() {
      MeasurementSessionManager owner = this.owner;
      switch (this.mode) {
         case 0: {
            EngagementTracker tracker = owner.engagementTracker;
            owner.checkOnWorkerThread();
            owner.checkInitialized();
            MeasurementHost host = (MeasurementHost) owner.host;
            MeasurementLogger logger = host.logger;
            MeasurementHost.checkComponent(logger);
            LogChannel verbose = logger.verbose;
            long time = this.time;
            verbose.logValue(time, "Activity resumed, time");
            MeasurementConfig config = host.config;
            resetTracker: {
               // With the reset flag on, the tracker restarts only if tracking is enabled or the
               // owner is marked backgrounded.
               if (config.getFlag(null, FeatureFlags.engagementReset)) {
                  if (config.isTrackingEnabled() || owner.backgrounded) {
                     tracker.idleTask.reset();
                     tracker.timeoutTask.cancel();
                     // The start time and last engagement time both become the resume time, so
                     // engagement is measured from this moment.
                     tracker.startTime = time;
                     tracker.lastEngagementTime = time;
                  }
               } else {
                  // Without the flag, the tracker restarts if tracking is enabled or the stored
                  // background flag is set; otherwise the reset is skipped.
                  if (!config.isTrackingEnabled()) {
                     MeasurementPreferences preferences = host.preferences;
                     MeasurementHost.checkPreferences(preferences);
                     if (!preferences.backgroundFlag.get()) {
                        break resetTracker;
                     }
                  }
                  tracker.idleTask.reset();
                  tracker.timeoutTask.cancel();
                  tracker.startTime = time;
                  tracker.lastEngagementTime = time;
               }
            }
            PauseScheduler scheduler = owner.pauseScheduler;
            MeasurementSessionManager schedulerOwner = (MeasurementSessionManager) scheduler.owner;
            schedulerOwner.checkOnWorkerThread();
            MeasurementHost schedulerHost = (MeasurementHost) schedulerOwner.host;
            PauseTask pendingTask = (PauseTask) scheduler.pendingTask;
            if (pendingTask != null) {
               // Removing the pending pause task means a resume within its delay cancels the pause
               // before it runs.
               schedulerOwner.handler.removeCallbacks(pendingTask);
            }
            MeasurementPreferences preferences = schedulerHost.preferences;
            com.google.android.gms.measurement.internal.b triggerUris = schedulerHost.triggerUris;
            MeasurementHost.checkPreferences(preferences);
            // The stored flag and the in-memory backgrounded field are both cleared, so they agree
            // after a resume.
            preferences.backgroundFlag.set(false);
            schedulerOwner.checkOnWorkerThread();
            schedulerOwner.backgrounded = false;
            if (schedulerHost.config.getFlag(null, FeatureFlags.triggerUriRetry)) {
               MeasurementHost.checkTriggerUris(triggerUris);
               // Registration is retried only when the trigger URI component's t0 field is true.
               if (triggerUris.t0) {
                  MeasurementLogger schedulerLogger = schedulerHost.logger;
                  MeasurementHost.checkComponent(schedulerLogger);
                  schedulerLogger.verbose.log("Retrying trigger URI registration in foreground");
                  MeasurementHost.checkTriggerUris(triggerUris);
                  triggerUris.K();
               }
            }
            SessionTimer timer = owner.sessionTimer;
            MeasurementSessionManager timerOwner = (MeasurementSessionManager) timer.owner;
            timerOwner.checkOnWorkerThread();
            MeasurementHost timerHost = (MeasurementHost) timerOwner.host;
            if (timerHost.isEnabled()) {
               // The session timer starts from the current wall-clock time, not from the event
               // time.
               timer.start(System.currentTimeMillis());
            }
            return;
         }
         default: {
            owner.checkOnWorkerThread();
            owner.checkInitialized();
            MeasurementHost host = (MeasurementHost) owner.host;
            MeasurementLogger logger = host.logger;
            MeasurementHost.checkComponent(logger);
            LogChannel verbose = logger.verbose;
            long time = this.time;
            verbose.logValue(time, "Activity paused, time");
            PauseScheduler scheduler = owner.pauseScheduler;
            MeasurementSessionManager schedulerOwner = (MeasurementSessionManager) scheduler.owner;
            long currentTimeMillis = System.currentTimeMillis();
            // The task records both the current wall-clock time and the event time.
            PauseTask pauseTask = new PauseTask(scheduler, currentTimeMillis, time);
            scheduler.pendingTask = pauseTask;
            // The 2000 ms delay leaves a following resume time to remove this task before it runs.
            schedulerOwner.handler.postDelayed(pauseTask, 2000L);
            // The engagement timeout is cancelled only while tracking is enabled.
            if (host.config.isTrackingEnabled()) {
               owner.engagementTracker.timeoutTask.cancel();
            }
            return;
         }
      }
   }

   public LifecycleTask(MeasurementSessionManager owner, long time, int mode) {
      this.mode = mode;
      // Both branches do the same work: store the time, require a non-null owner, then store the
      // owner.
      switch (mode) {
         case 1: {
            this.time = time;
            Objects.requireNonNull(owner);
            this.owner = owner;
            return;
         }
         default: {
            this.time = time;
            Objects.requireNonNull(owner);
            this.owner = owner;
            return;
         }
      }
   }
}
