/*
 * Holds three flags set from an int state. When any flag is set, it closes every SizedRequest in a
 * list and logs one line.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class DeferrableSurfaceCloser {
   public boolean isStarted;
   public boolean isStopped;
   public boolean isReleased;

   public DeferrableSurfaceCloser() {
   }

   public DeferrableSurfaceCloser(boolean isStarted, boolean isStopped, boolean isReleased) {
      this.isStarted = isStarted;
      this.isStopped = isStopped;
      this.isReleased = isReleased;
   }

   /**
    * State 1 sets only isReleased. State 3 sets isStarted and isReleased. Every other value,
    * including 0, sets only isStopped. So after setState at least one flag is always true.
    */
   public final void setState(int state) {
      if (state != 1) {
         boolean started;
         boolean stopped;
         boolean released;
         if (state != 3) {
            started = false;
            stopped = true;
            released = false;
         } else {
            started = true;
            stopped = false;
            released = true;
         }

         this.isStarted = started;
         this.isStopped = stopped;
         this.isReleased = released;
      } else {
         this.isStarted = false;
         this.isStopped = false;
         this.isReleased = true;
      }
   }

   public final void closeAll(ArrayList surfaces) {
      // The no-arg constructor leaves all flags false, so closeAll does nothing until setState or
      // the three-flag constructor sets one. A null list is skipped. The log line is written once
      // after the loop, even for an empty list.
      if ((this.isStarted || this.isStopped || this.isReleased) && surfaces != null) {
         Iterator iterator = ((Iterable) surfaces).iterator();

         while (iterator.hasNext()) {
            ((SizedRequest) iterator.next()).close();
         }

         Logger3.debug("ForceCloseDeferrableSurface", "deferrableSurface closed");
      }

   }
}
