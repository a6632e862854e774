/*
 * Maps Lifecycle.Event ordinals to case numbers, ON_STOP to 1 and ON_DESTROY to 2, leaving other
 * events at 0; each store tolerates NoSuchFieldError if that constant is absent at run time.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event =
            new int[Lifecycle.Event.values().length];

    static {
        try {
            $SwitchMap$androidx$lifecycle$Lifecycle$Event[Lifecycle.Event.ON_STOP.ordinal()] =
                    1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$androidx$lifecycle$Lifecycle$Event[
                            Lifecycle.Event.ON_DESTROY.ordinal()] =
                    2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
