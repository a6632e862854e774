/*
 * Rate-limits progress callbacks: tryInvoke passes a position and total to the action only when
 * the position has moved far enough or enough time has passed since the last call. Every check and
 * update runs under one lock, so concurrent callers see consistent last values.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ThrottledInvoker {
  public final long minInterval;
  public final long minDistance;
  public final Callback0 timeSource;
  public final Function2 action;
  public final Object lock;
  public long lastPosition;
  public long lastTime;
  public boolean stopped;

  public ThrottledInvoker(long minDistance, long minInterval, Callback0 timeSource, Function2 action) {
    timeSource.getClass();
    action.getClass();
    this.minDistance = minDistance;
    this.minInterval = minInterval;
    this.timeSource = timeSource;
    this.action = action;
    lock = new Object();
    // Because the clock starts at construction and lastPosition starts at 0, the first call must
    // wait minInterval unless it advances by at least minDistance.
    lastTime = ((Number)timeSource.invoke()).longValue();
  }

  public final void tryInvoke(long position, long total) {
    synchronized(this.lock) {
      if(this.stopped) {
        return;
      }

      // Positions must strictly increase; repeated or backward positions are dropped.
      if(position <= this.lastPosition) {
        return;
      }

      // With a positive total, a position at or past the total is never reported here; a total of
      // 0 or less skips this check.
      if(total > 0L && position >= total) {
        return;
      }

      long now = ((Number)this.timeSource.invoke()).longValue();
      // Example with minDistance 100, minInterval 500, and the last call at position 200, time
      // 1000: position 250 at time 1200 is skipped, while 300 at 1200 or 250 at 1500 fires.
      if(position - this.lastPosition >= this.minDistance || now - this.lastTime >= this.minInterval) {
        this.lastPosition = position;
        this.lastTime = now;
        // The action runs while the lock is held, so other callers wait until it returns.
        this.action.invoke(Long.valueOf(position), Long.valueOf(total));
        return;
      }
    }
  }
}
