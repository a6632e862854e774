/*
 * Picks a near-black or near-white colour for dark (z true) or light use, preferring the monet
 * neutral1 palette and falling back to app colour resources.
 */
package unnamed;

import android.content.Context;

import dev.tornelor.common.themes.monet.colors.Srgb;

import java.util.Map;

public abstract class MonetColorResolver {
    public static int resolveMonetColor(Context context, boolean z) {
        context.getClass();
        // While b() returns false the palette is skipped. When it returns true, a missing 900 or
        // 50 shade also falls through to the resource colours below.
        if (dev.tornelor.common.misc.b.b()) {
            Map map = new MonetPalette().neutral1Palette;
            if (z) {
                Srgb srgb = (Srgb) map.get(900);
                if (srgb != null) {
                    return ColorConverter.toArgb(srgb);
                }
            } else {
                Srgb srgb2 = (Srgb) map.get(50);
                if (srgb2 != null) {
                    return ColorConverter.toArgb(srgb2);
                }
            }
        }
        return z ? androidx.core.content.ContextCompat.getColor(context,
                ColorResources.black) : androidx.core.content.ContextCompat.getColor(context,
                ColorResources.material_grey_50);
    }

    /**
     * Turns a zero-based shade index into a one-based one: 0..5 map to 1..6, so 3 gives 4. Any
     * other input, such as -1 or 6, gives 1.
     */
    public static int normalizeShadeIndex(int i) {
        for (int i2 : new int[]{1, 2, 3, 4, 5, 6}) {
            if (i2 - 1 == i) {
                return i2;
            }
        }
        return 1;
    }
}
