package com.evvitia.lib_util;

import android.graphics.Color;

public class ColorsBlender {

    /**
     * Replace the alpha channel of a color
     *
     * @param color origin color
     * @param alpha alpha channel value
     *
     * @return new argb formated color
     */
    public static int argbWithAlpha(int color, byte alpha){
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Make blending two colors or get color as a mix from two colors
     * with specified ratio.
     *
     * @param color1 first color in mix
     * @param color2 second color in mix
     * @param fraction specify the ratio
     * @return mixed colors
     */
    public static int blend(int color1, int color2, float fraction){
        // fraction weights color1: 1 gives color1, 0 gives color2, and 0.5 mixes them evenly.
        // Channels are truncated, so red 255 and 0 at 0.5 gives 127.
        float inverse = 1f - fraction;
        return Color.argb(
            (int)(Color.alpha(color1) * fraction + Color.alpha(color2) * inverse),
            (int)(Color.red(color1) * fraction + Color.red(color2) * inverse),
            (int)(Color.green(color1) * fraction + Color.green(color2) * inverse),
            (int)(Color.blue(color1) * fraction + Color.blue(color2) * inverse)
        );
    }

    /**
     * Returns true if color light enough
     *
     * @param color color
     *
     * @return true if color light enough
     */
    public static boolean isLight(int color) {
        // Weighted luma with the BT.601 weights, ignoring alpha. White scores 255 and mid grey
        // (128,128,128) scores 128, so only fairly bright colors pass the 186 cutoff.
        return (Color.red(color)*0.299 + Color.green(color)*0.587 +
            Color.blue(color)*0.114) > 186;
    }
}
