/*
 * Maps lifecycle event ordinals to switch case numbers: ON_RESUME to 1, ON_PAUSE to 2, ON_DESTROY
 * to 3, and every other event to 0. Each entry has its own catch, so an event missing at runtime
 * leaves the others in place.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {
   public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

   static {
      int[] map = new int[Lifecycle.Event.values().length];
      try {
         map[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
   }
}
