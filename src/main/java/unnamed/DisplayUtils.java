package unnamed;

import android.content.res.Resources;

/**
 * Display size helpers.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** dp to pixels at the system display density, truncated: 12 dp at density 3 gives 36 px. */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
