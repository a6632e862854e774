/*
 * Base for requests registered with a RequestCoordinator reached through a shared holder.
 * unregister takes the request out of the holder's set and the coordinator's lists, clearing it as
 * the active request first. setActive asks the coordinator to recompute only when the flag
 * actually changes. Subclasses supply the bind, unbind, start and stop hooks.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class ObservableRequest {
   public SharedStateHolder registry;
   public StateListener listener;
   public boolean active;

   public abstract void onBind(BindingTarget target);

   public abstract void onUnbind(BindingTarget target);

   public abstract void onStart();

   public abstract void onStop();

   public final void unregister() {
      SharedStateHolder registry = this.registry;
      // The body runs only if this request was still in the holder's set, so a second unregister
      // does nothing.
      if (registry != null && ((LinkedHashSet)registry.tertiary).remove(this)) {
         RequestCoordinator coordinator = (RequestCoordinator)registry.secondary;
         if (this.equals(coordinator.activeRequest)) {
            // onStop runs only when the coordinator's state is -1; the active slot is reset either
            // way.
            if (coordinator.activeState == -1) {
               this.onStop();
            }

            coordinator.activeRequest = null;
            coordinator.activeState = 0;
            coordinator.activeData = null;
         }

         coordinator.requests.remove(this);
         coordinator.startedRequests.remove(this);
         // The holder is dropped before update, so later setActive calls no longer reach the
         // coordinator.
         this.registry = null;
         coordinator.update();
      }

   }

   public final void setActive(boolean active) {
      if (this.active != active) {
         this.active = active;
         SharedStateHolder registry = this.registry;
         if (registry != null) {
            RequestCoordinator coordinator = (RequestCoordinator)registry.secondary;
            if (coordinator != null) {
               coordinator.update();
            }
         }
      }

   }
}
