/*
 * Brush that paints one packed color. applyTo writes the color into a paint holder, scales its
 * alpha by the given opacity, and clears any shader the holder carries.
 */
package unnamed;

import android.graphics.Shader;

public final class SolidColor extends PaintBrush {

    public final long value;

    public SolidColor(long j) {
        this.value = j;
    }

    @Override // unnamed.PaintBrush
    public final void applyTo(float f, long j, PaintHolder paint) {
        paint.setAlphaFraction(1.0f);
        long j2 = this.value;
        // The opacity multiplies the color's own alpha: alpha 0.8 with f 0.5 gives 0.4, and f 1
        // leaves the color untouched.
        if (f != 1.0f) {
            j2 = PackedColor.withAlpha(PackedColor.getAlpha(j2) * f, j2);
        }
        paint.setColorValue(j2);
        if (((Shader) paint.tertiary) != null) {
            paint.setShaderValue(null);
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SolidColor)) {
            return false;
        }
        long j = this.value;
        long j2 = ((SolidColor) obj).value;
        // Equality goes through PackedColor.isSame, while hashCode hashes the raw long.
        return PackedColor.isSame(j, j2);
    }

    public final int hashCode() {
        int i = PackedColor.ZERO;
        return Long.hashCode(this.value);
    }

    public final String toString() {
        return "SolidColor(value=" + PackedColor.describe(this.value) + ')';
    }
}
