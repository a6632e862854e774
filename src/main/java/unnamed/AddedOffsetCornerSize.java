/*
 * Wraps another corner size and adds a fixed offset to whatever it computes, never returning less
 * than zero. The constructor collapses chains of these wrappers, so wrapped is never itself an
 * offset wrapper, and equality and hashing compare the flattened pair.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class AddedOffsetCornerSize implements ShapeAppearance {
    public final ShapeAppearance wrapped;
    public final float offset;

    public AddedOffsetCornerSize(float f, ShapeAppearance shapeAppearance) {
        // Flattens nested offsets into a single wrapper
        while (shapeAppearance instanceof AddedOffsetCornerSize) {

            // Example: wrapping offset 3 around base with offset 2 leaves one wrapper of base with
            // offset 5.
            f += ((AddedOffsetCornerSize) shapeAppearance).offset;

            shapeAppearance = ((AddedOffsetCornerSize) shapeAppearance).wrapped;
        }

        this.wrapped = shapeAppearance;
        this.offset = f;
    }

    public final float getCornerSize(RectF rectF) {
        // The sum is floored at zero: a wrapped size of 4 with offset -6 gives 0, not -2.
        return Math.max(0.0F, this.wrapped.getCornerSize(rectF) + this.offset);
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof AddedOffsetCornerSize)) {
            return false;
        } else {
            AddedOffsetCornerSize addedOffsetCornerSize = (AddedOffsetCornerSize) object;

            return this.wrapped.equals(addedOffsetCornerSize.wrapped) && this.offset == addedOffsetCornerSize.offset;
        }
    }

    public final int hashCode() {
        Float f = this.offset;
        return Arrays.hashCode(new Object[]{this.wrapped, f});
    }
}
