/*
 * Corner shape that resolves one fixed radius against each rectangle it is drawn in.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class RelativeCornerSize2 implements ShapeAppearance {
    public final float cornerRadius;

    public RelativeCornerSize2(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    // Clamps the radius to half of the shorter side.
    @Override
    public float resolveRadius(RectF rectF) {
        // Example: radius 20 on a 30 by 100 rectangle gives min(15, 50) = 15, and a negative
        // radius gives 0.
        return MathExt.clamp(cornerRadius, 0.0f, Math.min(rectF.width() / 2.0f, rectF.height() / 2.0f));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof RelativeCornerSize2) {
            // Two instances are equal when their radii compare equal as floats.
            return cornerRadius == ((RelativeCornerSize2 ) other).cornerRadius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(cornerRadius)});
    }
}
