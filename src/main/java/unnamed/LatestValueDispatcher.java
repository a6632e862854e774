/*
 * Delivers the latest value of an AtomicReference to a callback on an executor, with at most one
 * run queued at a time. scheduleUpdate records a newer version and queues this Runnable only if
 * none is pending. run reads the value, reports it as a success or an error, and repeats while
 * newer versions keep arriving.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class LatestValueDispatcher implements Runnable {
   /**
    * Sentinel that equals no real value, so the first value read, even null, is always dispatched.
    */
   public static final Object UNSET = new Object();
   public final AtomicReference source;
   public final Executor executor;
   public final ComponentProvider callback;
   public final AtomicBoolean isActive;
   public Object lastDispatched;
   public int latestVersion;
   public boolean isScheduled;

   public LatestValueDispatcher(AtomicReference source, Executor executor, ComponentProvider callback) {
      this.isActive = new AtomicBoolean(true);
      this.lastDispatched = UNSET;
      this.latestVersion = -1;
      this.isScheduled = false;
      this.source = source;
      this.executor = executor;
      this.callback = callback;
   }

   public final void scheduleUpdate(int targetVersion) {
      synchronized (this) {
         // Calls are ignored once inactive, and for versions not above the latest. For example,
         // with latestVersion 3, scheduleUpdate(3) does nothing and scheduleUpdate(5) raises it to
         // 5.
         if (!this.isActive.get() || targetVersion <= this.latestVersion) {
            return;
         }

         this.latestVersion = targetVersion;
         if (this.isScheduled) {
            return;
         }

         this.isScheduled = true;
      }

      try {
         this.executor.execute(this);
      } catch (Throwable e) {
         synchronized (this) {
            this.isScheduled = false;
         }
      }
   }

   @Override
   public final void run() {
      Object value;
      int version;
      synchronized (this) {
         if (!this.isActive.get()) {
            this.isScheduled = false;
            return;
         }

         value = this.source.get();
         version = this.latestVersion;
      }

      // Keep dispatching until no newer version arrived meanwhile
      while (true) {
         // Callbacks run outside the lock, and a value equal to the last dispatched one is
         // skipped. An n10 value is reported through onError(null).
         if (!Objects.equals(this.lastDispatched, value)) {
            this.lastDispatched = value;
            if (value instanceof n10) {
               this.callback.onError(null);
            } else {
               this.callback.onSuccess(value);
            }
         }

         synchronized (this) {
            // The version is rechecked under the lock so that one set during the callback is not
            // lost. It is either picked up here, or isScheduled is cleared after it, so the next
            // scheduleUpdate queues a new run.
            if (version != this.latestVersion && this.isActive.get()) {
               value = this.source.get();
               version = this.latestVersion;
               continue;
            }

            this.isScheduled = false;
            return;
         }
      }
   }
}
