/*
 * Tells its host once when a RecyclerView scroll that actually moved content comes to rest:
 * onScrolled marks movement and the idle state change reports and clears it.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollListener2 extends RecyclerScrollListenerBase {
   public final RecyclerHost host;
   public boolean isScrolling;

   public RecyclerScrollListener2(RecyclerHost host) {
      this.host = host;
   }

   @Override
   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      // State 0 is RecyclerView's idle state; clearing the flag first means a later idle event
      // without movement reports nothing.
      if (newState == 0 && this.isScrolling) {
         this.isScrolling = false;
         this.host.onScrollStopped();
      }

   }

   @Override
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      // Zero deltas, as RecyclerView reports after a layout pass, leave the flag unchanged.
      if (dx != 0 || dy != 0) {
         this.isScrolling = true;
      }

   }
}
