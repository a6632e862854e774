/*
 * Reacts to content changes in one of two ways, chosen at construction. Type 0 passes the change
 * to the base class and refreshes RaspManager's live data. Any other type only increments the
 * shared CollectionFlag.changeCount counter.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.evvitia.roboform.rasp.RaspManager;

public final class RaspContentObserver extends ContentObserver {
   public final int observerType;

   public RaspContentObserver(Handler handler, int observerType) {
      super(handler);
      this.observerType = observerType;
   }

   @Override
   public final void onChange(boolean selfChange) {
      switch (this.observerType) {
         case 0:
            super.onChange(selfChange);
            RaspManager.updateLiveData();
            return;
         default:
            CollectionFlag.changeCount.incrementAndGet();
      }

   }
}
