/*
 * Immutable set of four non-negative paddings in start, top, end, bottom order, with left and
 * right resolved against a layout direction. Equality and the text form go through DpHolder field
 * by field, and the hash mixes all four fields.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class PaddingValues {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public final float calculateLeftPadding(LayoutDirection layoutDirection) {
        // Ltr maps left to start; any other direction maps it to end.
        return layoutDirection == LayoutDirection.Ltr ? this.start : this.end;
    }

    public final float calculateRightPadding(LayoutDirection layoutDirection) {
        // This mirrors the left case: Ltr gives end, otherwise start.
        return layoutDirection == LayoutDirection.Ltr ? this.end : this.start;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PaddingValues)) {
            return false;
        }
        PaddingValues paddingValues = (PaddingValues) obj;
        return DpHolder.areEqual(this.start, paddingValues.start) && DpHolder.areEqual(this.top, paddingValues.top) && DpHolder.areEqual(this.end, paddingValues.end) && DpHolder.areEqual(this.bottom, paddingValues.bottom);
    }

    @Override
    public final int hashCode() {
        // start, top and end are folded through combine in that order, and bottom's hash is added
        // last.
        return Float.hashCode(this.bottom) + HashUtils2.combine(HashUtils2.combine(Float.hashCode(this.start) * 31, this.top, 31), this.end, 31);
    }

    @Override
    public final String toString() {
        return "PaddingValues(start=" + DpHolder.describe(this.start) + ", top=" + DpHolder.describe(this.top) + ", end=" + DpHolder.describe(this.end) + ", bottom=" + DpHolder.describe(this.bottom) + ")";
    }

    public PaddingValues(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        boolean z = false;
        // The fields are assigned before the check. Any negative or NaN value fails, since NaN >=
        // 0 is false, so a start of -1 rejects the whole set.
        boolean z2 = start >= 0.0f;
        boolean z3 = top >= 0.0f;
        boolean z4 = end >= 0.0f;
        boolean z5 = bottom >= 0.0f;
        if ((z2 & z3 & z4) && z5) {
            z = true;
        }
        if (!z) {
            ThrowHelpers2.throwIllegalArgument("Padding must be non-negative");
        }
    }
}
