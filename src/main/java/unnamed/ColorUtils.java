/*
 * Static color helpers: channel-wise blending, distance from black in RGB space, null-tolerant
 * equality and a luminance-based darkness test.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorUtils {
    /**
     * Weights color1 by ratio and color2 by 1 minus ratio on all four channels and truncates each
     * result; ratio 1 gives color1, 0 gives color2, and 0.5 of red 255 with red 0 gives 127.
     */
    public static int blend(double ratio, int color1, int color2) {
        float inverse = 1.0f - ((float) ratio);
        float weightedAlpha = ((float) ratio) * ((float) Color.alpha(color1));
        float secondWeight = inverse;
        return Color.argb(
                (int)(weightedAlpha + (secondWeight * ((float) Color.alpha(color2)))),
                (int)(((float) ratio) * ((float) Color.red(color1)) + (secondWeight * ((float) Color.red(color2)))),
                (int)(((float) ratio) * ((float) Color.green(color1)) + (secondWeight * ((float) Color.green(color2)))),
                (int)(((float) ratio) * ((float) Color.blue(color1)) + (secondWeight * ((float) Color.blue(color2))))
        );
    }

    /**
     * Euclidean distance of the normalized RGB channels from color 0, whose channels are all zero,
     * so alpha is ignored; black gives 0 and white gives the square root of 3, about 1.732.
     */
    public static double colorDistance(int color) {
        double red = Color.red(color) / 255.0f;
        double green = Color.green(color) / 255.0f;
        double blue = Color.blue(color) / 255.0f;
        double red2 = Color.red(0) / 255.0f;
        double green2 = Color.green(0) / 255.0f;
        double blue2 = Color.blue(0) / 255.0f;
        double deltaRed = red2 - red;
        return Math.sqrt((
                (deltaRed * deltaRed)
                        + ((green2 - green) * (green2 - green))
                        + ((blue2 - blue) * (blue2 - blue))
        )
        );
    }

    public static boolean equalsSafe(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Luminance runs from 0 to 1, so 0.5 splits that range in half.
     */
    public static boolean isDark(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color) < 0.5d;
    }
}
