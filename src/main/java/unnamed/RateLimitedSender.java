/*
 * Schedules crash session reports on a DataTransport transport at highest priority and tracks a
 * 0–100 level. The level rises while the single-thread executor's bounded queue is full and falls
 * while it is not. The policy supplies the queue capacity and the length of one interval.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.datatransport.Priority;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class RateLimitedSender {
   public final Encoder2 transport;
   public final double maxCount;
   public final double maxRate;
   public final long intervalMs;
   public final ArrayBlockingQueue queue;
   public final SectionIndex callback;
   public final ThreadPoolExecutor executor;
   public final long startTime;
   public final int capacity;
   public int level;
   public long lastRefill;

   public RateLimitedSender(Encoder2 transport, BackoffPolicy2 policy, SectionIndex callback) {
      this.maxCount = policy.maxCount;
      this.maxRate = policy.maxRate;
      // intervalSeconds must be positive, because currentLevel divides by this value and a zero
      // interval makes that division throw ArithmeticException.
      this.intervalMs = policy.intervalSeconds * 1000L;
      this.transport = transport;
      this.callback = callback;
      this.startTime = SystemClock.elapsedRealtime();
      this.capacity = (int)this.maxCount;
      // maxCount is truncated to an int, so a value below 1 gives capacity 0 and the
      // ArrayBlockingQueue constructor throws IllegalArgumentException.
      this.queue = new ArrayBlockingQueue(this.capacity);
      this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, this.queue);
      this.level = 0;
      this.lastRefill = 0L;
   }

   public int currentLevel() {
      if (this.lastRefill == 0L) {
         this.lastRefill = System.currentTimeMillis();
      }

      // Only whole intervals count. With intervalMs 60000 and 150000 ms elapsed this is 2, and a
      // full queue at level 99 then gives min(100, 101) = 100.
      int elapsedIntervals = (int)((System.currentTimeMillis() - this.lastRefill) / this.intervalMs);
      int queueSize = this.queue.size();
      int newLevel = this.level;
      if (queueSize == this.capacity) {
         newLevel = Math.min(100, newLevel + elapsedIntervals);
      } else {
         newLevel = Math.max(0, newLevel - elapsedIntervals);
      }

      // lastRefill moves only when the level changes, so partial intervals keep accumulating
      // across calls instead of being lost.
      if (this.level != newLevel) {
         this.level = newLevel;
         this.lastRefill = System.currentTimeMillis();
         return newLevel;
      } else {
         return newLevel;
      }
   }

   public void sendReport(SessionReport report, ErrorCallback callback) {
      StringBuilder message = new StringBuilder();
      message.append("Sending report through Google DataTransport: ");
      message.append(report.sessionId);
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
         Log.d("FirebaseCrashlytics", message.toString(), null);
      }
      boolean isStartup;
      // Reports scheduled within 2000 ms of construction are flagged as startup sends for
      // ReportSendCallback.
      if (SystemClock.elapsedRealtime() - this.startTime < 2000L) {
         isStartup = true;
      } else {
         isStartup = false;
      }

      CrashReport crashReport = report.report;
      TransportEvent event = new TransportEvent(crashReport, Priority.HIGHEST, null);
      this.transport.schedule(event, new ReportSendCallback(this, callback, isStartup, report));
   }
}
