package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * Backgrounds that fade through the given colors from top to bottom (header and spacer gradients).
 */
public final class GradientUtils {
    private GradientUtils() {
    }

    /**
     * A linear gradient from the first color at the top to the last at the bottom.
     */
    public static GradientDrawable createGradient(int[] colors) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }
}
