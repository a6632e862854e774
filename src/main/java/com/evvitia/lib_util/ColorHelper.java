/*
 * Static helpers for ARGB color ints: setting a new alpha, mixing two colors by weight, and
 * testing whether a color is dark.
 */
package com.evvitia.lib_util;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

public class ColorHelper {

    public static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int blend(int a, int b, float ratio) {
        // ratio weights a and 1 - ratio weights b in each channel, and the result is truncated.
        // Example: ratio 0.25 with reds 200 and 100 gives 50 + 75 = 125.
        final float inverseRatio = 1f - ratio;
        float alpha = Color.alpha(a) * ratio + Color.alpha(b) * inverseRatio;
        float red = Color.red(a) * ratio + Color.red(b) * inverseRatio;
        float green = Color.green(a) * ratio + Color.green(b) * inverseRatio;
        float blue = Color.blue(a) * ratio + Color.blue(b) * inverseRatio;
        return Color.argb((int) alpha, (int) red, (int) green, (int) blue);
    }

    public static boolean isDarkColor(int color) {
        double luminance = ColorUtils.calculateLuminance(color);
        // calculateLuminance returns a value from 0 to 1; anything below 0.5 counts as dark.
        return luminance < 0.5;
    }

}
