/*
 * Static helpers for state-based colors and corner shapes. They hold state sets for pressed,
 * focused and selected, build four-corner radii from a packed x/y value, test whether radii are
 * uniform, raise a color's alpha for hover and turn a null color list into a transparent one.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;

public abstract class ColorUtils2 {
    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    public static final int[] STATE_FOCUSED = {android.R.attr.state_focused};
    public static final int[] STATE_SELECTED_PRESSED = {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] STATE_SELECTED = {android.R.attr.state_selected};

    public static final CornerRadii createRadii(float f, float f2, float f3, float f4, long j) {
        // j holds the x radius float bits in its high 32 bits and y in its low 32. The repacked
        // value is used for all four corner radii.
        float x = Float.intBitsToFloat((int) (j >> 32));
        float y = Float.intBitsToFloat((int) (j & 4294967295L));
        long radius = (long) Float.floatToRawIntBits(x) << 32 | 4294967295L & Float.floatToRawIntBits(y);
        return new CornerRadii(f, f2, f3, f4, radius, radius, radius, radius);
    }

    public static int getHoverColor(ColorStateList colorStateList, int[] iArr) {
        int colorForState = colorStateList != null ? colorStateList.getColorForState(iArr, colorStateList.getDefaultColor()) : 0;
        // Alpha is doubled and capped at 255, so alpha 100 becomes 200 and alpha 200 becomes 255.
        // A null list starts from color 0, whose alpha 0 stays 0.
        return ColorUtils3.withAlpha(colorForState, Math.min(Color.alpha(colorForState) * 2, 255));
    }

    public static final boolean isUniform(CornerRadii cornerRadii) {
        long j = cornerRadii.topLeft;
        // Uniform means the top-left corner's two halves are equal and every other corner matches
        // top-left exactly.
        return j >>> 32 == (j & 4294967295L) && j == cornerRadii.topRight && j == cornerRadii.bottomRight && j == cornerRadii.bottomLeft;
    }

    public static ColorStateList nonNullOrTransparent(ColorStateList colorStateList) {
        return colorStateList != null ? colorStateList : ColorStateList.valueOf(0);
    }
}
