/*
 * Holds a table from each Lifecycle.Event ordinal to a case number, 1 for ON_CREATE through 7 for
 * ON_ANY, built once when the class initializes.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Ordinal lookup table used by switches over {@link Lifecycle.Event}.
 */
public abstract class LifecycleEventMap2 {
   public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

   static {
      // The table is sized from the enum's current values, so every ordinal indexes in range;
      // ordinals not assigned below stay 0.
      int[] map = new int[Lifecycle.Event.values().length];
      try {
         // Each store catches NoSuchFieldError, so a constant missing at run time leaves its slot
         // 0 instead of failing class initialization.
         map[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[Lifecycle.Event.ON_START.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         map[Lifecycle.Event.ON_STOP.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         map[Lifecycle.Event.ON_DESTROY.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         map[Lifecycle.Event.ON_PAUSE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         map[Lifecycle.Event.ON_RESUME.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         map[Lifecycle.Event.ON_ANY.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
   }
}
