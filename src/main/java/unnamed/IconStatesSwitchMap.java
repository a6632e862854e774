/*
 * Builds, once when the class loads, an int table with one slot per
 * WindowForegroundBlurring$IconStates constant, setting slots 1 and 2 to the values 1 and 2 while
 * all other slots stay 0.
 */
package unnamed;

import dev.tornelor.biometric.compat.utils.activityView.WindowForegroundBlurring$IconStates;

// Switch lookup table for icon states.
public abstract class IconStatesSwitchMap {
    public static final int[] $SwitchMap$dev$tornelor$biometric$compat$utils$activityView$WindowForegroundBlurring$IconStates;

    static {
        int[] ordinals = new int[WindowForegroundBlurring$IconStates.values().length];
        // Catching NoSuchFieldError keeps class loading from failing when the enum at run time
        // lacks the referenced constant.
        try {
            WindowForegroundBlurring$IconStates states = WindowForegroundBlurring$IconStates.WAITING;
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            WindowForegroundBlurring$IconStates states = WindowForegroundBlurring$IconStates.WAITING;
            ordinals[2] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dev$tornelor$biometric$compat$utils$activityView$WindowForegroundBlurring$IconStates = ordinals;
    }
}
