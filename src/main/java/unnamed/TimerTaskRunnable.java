/*
 * Runnable that takes one gauge reading from the sampler for the stored timer and adds it to the
 * sampler's readings; every variant does the same.
 */
package unnamed;

import com.google.firebase.perf.util.Timer;

public final class TimerTaskRunnable implements Runnable {
   public final int variant;
   public final GaugeSampler sampler;
   public final Timer timer;

   public TimerTaskRunnable(GaugeSampler sampler, Timer timer, int variant) {
      this.variant = variant;
      this.sampler = sampler;
      this.timer = timer;
   }

   @Override
   public final void run() {
      switch (this.variant) {
         case 0: {
            GaugeReading reading = this.sampler.sample(this.timer);
            // A null reading is skipped, so readings never receives null from here.
            if (reading != null) {
               this.sampler.readings.add(reading);
            }
            break;
         }
         default: {
            GaugeReading reading = this.sampler.sample(this.timer);
            if (reading != null) {
               this.sampler.readings.add(reading);
            }
         }
      }
   }
}
