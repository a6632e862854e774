/*
 * Keeps at most one back-gesture callback registered with the dispatcher that a view finds.
 * register does nothing while a callback is held or when the view finds no dispatcher; otherwise
 * it builds a callback from the supplied action and registers it. unregister releases the held
 * callback only when a dispatcher is found, so a later register can create a new one. Call
 * unregister before registering a different action.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackCallbackRegistrar {
   public OnBackInvokedCallback callback;

   public OnBackInvokedCallback createCallback(final ItemActionCallback onBackPressed) {
      Objects.requireNonNull(onBackPressed);
      return new BackCallback(2, onBackPressed);
   }

   public void register(ItemActionCallback onBackPressed, View view, boolean highPriority) {
      if (this.callback == null) {
         OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
         if (dispatcher != null) {
            int priority;
            if (highPriority) {
               // 1000000 equals the platform's overlay priority constant, so this callback runs
               // ahead of default-priority ones; 0 is the platform's default priority.
               priority = 1000000;
            } else {
               priority = 0;
            }

            OnBackInvokedCallback created = this.createCallback(onBackPressed);
            // Stored before registering, so the null check above blocks a second registration
            // until unregister clears it.
            this.callback = created;
            dispatcher.registerOnBackInvokedCallback(priority, created);
         }
      }

   }

   public void unregister(View view) {
      if (this.callback != null) {
         OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
         if (dispatcher != null) {
            dispatcher.unregisterOnBackInvokedCallback(this.callback);
            // Cleared only after a successful lookup; with no dispatcher the callback stays held
            // and register keeps returning early.
            this.callback = null;
         }
      }

   }
}
