/*
 * Wraps a platform ColorFilter built once from a packed color and a blend-mode code, and keeps
 * both inputs for equality, hashing and printing. Only color and blendMode take part in equals and
 * hashCode; the built filter does not.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public final class BlendModeColorFilter {
    public final ColorFilter colorFilter;
    public final int blendMode;
    public final long color;

    public BlendModeColorFilter(long color, int blendMode) {
        ColorFilter _blendMode;
        // On API 29 and above the filter comes from BlendModeFilterApi with the mapped blend mode.
        // Below that, a PorterDuffColorFilter with the mapped Porter-Duff mode is used. Either way
        // the color is first converted with ColorSpaceUtils2.toArgb.
        if (Build.VERSION.SDK_INT >= 29) {
            BlendModeFilterApi.prepare();
            _blendMode = BlendModeFilterApi.create(ColorSpaceUtils2.toArgb(color), BlendModeMapper.toBlendMode(blendMode));
        } else {
            _blendMode = new PorterDuffColorFilter(ColorSpaceUtils2.toArgb(color), BlendModeMapper.toPorterDuffMode(blendMode));
        }

        this.colorFilter = _blendMode;
        this.color = color;
        this.blendMode = blendMode;
    }

    public boolean equals(Object other) {
        boolean equal = false;
        if (this == other) {
            return true;
        } else if (!(other instanceof BlendModeColorFilter)) {
            return false;
        } else {
            BlendModeColorFilter thatObj = (BlendModeColorFilter)other;
            if (PackedColor.valuesEqual(this.color, thatObj.color) && this.blendMode == thatObj.blendMode) {
                equal = true;
            }

            return equal;
        }
    }

    public int hashCode() {
        int staticIndex = PackedColor.staticIndex;
        // The hash is 31 times the color's Long hash plus the mode: for a color hash of 5 and mode
        // 3 that gives 158.
        int colorHash = Long.hashCode(this.color) * 31;
        return Integer.hashCode(this.blendMode) + colorHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("BlendModeColorFilter(color=");
        StringFormatter.appendValue(this.color, ", blendMode=", builder);
        builder.append((Object) com.google.protobuf.k.c(this.blendMode));
        builder.append(')');
        return builder.toString();
    }
}
