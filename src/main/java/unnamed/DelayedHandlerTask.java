package unnamed;

import android.os.Handler;

/** Task that is posted with a delay on a shared main-thread handler. */
public abstract class DelayedHandlerTask {
  public static volatile LooperHandler mainHandler;
  public volatile long lastScheduledTime;
  public final ServiceHost analytics;
  public final DelayedRunnable postRunnable;

  public DelayedHandlerTask(ServiceHost host) {
    Preconditions3.checkNotNull(host);
    this.analytics = host;
    this.postRunnable = new DelayedRunnable(12, this, host, false);
  }

  /** Schedules the task to run after the given delay; negative delays only cancel. */
  public final void scheduleDelayed(long millis) {
    // Cancelling first keeps at most one pending post. lastScheduledTime is reset to 0 even when
    // millis is negative.
    cancelScheduled();
    if (millis >= 0) {
      this.analytics.clock().getClass();
      this.lastScheduledTime = System.currentTimeMillis();
      // postDelayed returns false when the main looper is exiting; that is only logged as a
      // warning.
      if (!this.getHandler().postDelayed(this.postRunnable, millis)) {
        this.analytics.logger().warn.log(millis, "Failed to schedule delayed post. time");
      }
    }
  }

  /** Cancels any scheduled task if any. */
  public final void cancelScheduled() {
    this.lastScheduledTime = 0;
    this.getHandler().removeCallbacks(this.postRunnable);
  }

  /**
   * One main-looper handler is shared by all instances. It is created lazily under the class lock,
   * and volatile makes it visible to other threads.
   */
  public final Handler getHandler() {
    LooperHandler handler;
    if (mainHandler != null) {
      return mainHandler;
    }
    synchronized (DelayedHandlerTask.class) {
      if (mainHandler == null) {
        mainHandler = new LooperHandler(this.analytics.context().getMainLooper(), 4);
      }
      handler = mainHandler;
    }
    return handler;
  }

  public abstract void run();
}
