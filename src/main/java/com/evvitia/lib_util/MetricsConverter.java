/*
 * Converts between dp and pixels by scaling with the display's densityDpi over the 160 dpi
 * baseline; a null context gives 0.
 */
package com.evvitia.lib_util;

import android.content.Context;
import android.util.DisplayMetrics;

public class MetricsConverter {
    public static int dpToPx(Context context, float dps) {
        if (context == null)
            return 0;

        final float scale = context.getResources().getDisplayMetrics().densityDpi;
        // At 480 dpi the factor is 3, so 10.9 dp becomes 32.7, truncated to 32 px.
        return (int) (dps * (scale / DisplayMetrics.DENSITY_DEFAULT)); // DENSITY_DEFAULT = 160
    }

    public static int pxToDp(Context context, float px) {
        if (context == null)
            return 0;

        final float scale = context.getResources().getDisplayMetrics().densityDpi;
        // Truncation means a round trip through both methods can lose up to a pixel.
        return (int) (px / (scale / DisplayMetrics.DENSITY_DEFAULT)); // DENSITY_DEFAULT = 160
    }
}
