/*
 * Forwards a callback to the activity's controller: whatever the kind, accept casts the value and
 * then calls markStateChanged.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

public final class ForwardingConsumer implements ResultCallback2 {
   public final androidx.fragment.app.FragmentActivity activity;
   public final int kind;

   public ForwardingConsumer(androidx.fragment.app.FragmentActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void accept(Object value) {
      switch (this.kind) {
         case 0:
            // Kind 0 takes a Configuration and any other kind an Intent; a value of the other type
            // fails the cast before the controller is touched.
            Configuration config = (Configuration)value;
            this.activity.controller.markStateChanged();
            break;
         default:
            Intent intent = (Intent)value;
            this.activity.controller.markStateChanged();
            break;
      }
   }
}
