/*
 * Decides whether the system wallpaper suits a dark theme. It returns UNDEFINED above API 28 or
 * when the wallpaper has no colors. It first tries the hidden color hints found by reflection, and
 * otherwise estimates them from the wallpaper's main colors. The result is DARK when hint bit 2 is
 * set, and LIGHT otherwise.
 */
package unnamed;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import com.evvitia.roboform.util.themes.DarkThemeCheckResult;

import java.lang.reflect.Method;

public abstract class WallpaperDarkThemeDetector {
    /**
     * WallpaperColors.getColorHints, looked up by reflection. If the method is missing or cannot be
     * made accessible, the value is null rather than a failure.
     */
    public static final kotlin.Lazy<Object> colorsMethodLazy = kotlin.LazyKt.lazy(() -> {
        try {
            Method method = WallpaperColors.class.getMethod("getColorHints");
            method.setAccessible(true);
            return method;
        } catch (Throwable th) {
            return null;
        }
    });

    public static final DarkThemeCheckResult detectDarkTheme(Context context) {
        int colorHints = 0;
        context.getClass();
        if (Build.VERSION.SDK_INT > 28) {
            return DarkThemeCheckResult.UNDEFINED;
        }
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        int computedHints = 1;
        // Flag 1 is WallpaperManager.FLAG_SYSTEM, which selects the home-screen wallpaper.
        WallpaperColors wallpaperColors = wallpaperManager.getWallpaperColors(1);
        if (wallpaperColors == null) {
            return DarkThemeCheckResult.UNDEFINED;
        }
        try {
            Method method = (Method) colorsMethodLazy.getValue();
            // When the reflected method is missing, hints is null, so the next line throws and
            // control moves to the estimate below.
            Object hints = method != null ? method.invoke(wallpaperColors, null) : null;
            hints.getClass();
            colorHints = (Integer) hints;
        } catch (Throwable th) {
            // Estimate the hints from the wallpaper's primary, secondary and tertiary colors.
            int argb = wallpaperColors.getPrimaryColor().toArgb();
            Color secondaryColor = wallpaperColors.getSecondaryColor();
            int argb2 = secondaryColor != null ? secondaryColor.toArgb() : argb;
            Color tertiaryColor = wallpaperColors.getTertiaryColor();
            // A missing secondary color repeats the primary, and a missing tertiary color repeats
            // the secondary.
            int[] colors = {argb, argb2, tertiaryColor != null ? tertiaryColor.toArgb() : argb2};
            // A six-pixel row weights the three colors 3:2:1. ARGB_4444 keeps only four bits per
            // channel, so lightness is computed on rounded colors.
            Bitmap bitmap = Bitmap.createBitmap(6, 1, Bitmap.Config.ARGB_4444);
            bitmap.getClass();
            for (int x = 0; x < 3; x++) {
                bitmap.setPixel(x, 0, colors[0]);
            }
            for (int x = 3; x < 5; x++) {
                bitmap.setPixel(x, 0, colors[1]);
            }
            bitmap.setPixel(5, 0, colors[2]);
            int pixelCount = bitmap.getWidth() * bitmap.getHeight();
            int[] pixels = new int[pixelCount];
            // With six pixels this is round(0.3), which is 0.
            int darkPixelLimit = kotlin.math.MathKt.roundToInt(pixelCount * 0.05f);
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            float[] hsl = new float[3];
            int darkPixels = 0;
            double lightnessSum = 0.0d;
            for (int index = 0; index < pixelCount; index++) {
                int red = Color.red(pixels[index]);
                int green = Color.green(pixels[index]);
                int blue = Color.blue(pixels[index]);
                androidx.core.graphics.ColorUtils.RGBToHSL(red, green, blue, hsl);
                float lightness = hsl[2];
                int alpha = Color.alpha(pixels[index]);
                // A pixel counts as dark only if it is not fully transparent and its HSL lightness
                // is below 0.45.
                if (lightness < 0.45f && alpha != 0) {
                    darkPixels++;
                }
                lightnessSum += lightness;
            }
            double meanLightness = lightnessSum / pixelCount;
            // Bit 1 survives only when the mean lightness is above 0.75 and the dark-pixel count
            // stays below the limit.
            if (meanLightness <= 0.75d || darkPixels >= darkPixelLimit) {
                computedHints = 0;
            }
            // Example: three colors that all have lightness 0.1 give a mean of 0.1, so the hints
            // become 2 and the result is DARK.
            if (meanLightness < 0.25d) {
                computedHints |= 2;
            }
            colorHints = computedHints;
        }
        // Bit value 2 marks a wallpaper that suits a dark theme.
        return (colorHints & 2) != 0 ? DarkThemeCheckResult.DARK : DarkThemeCheckResult.LIGHT;
    }
}
