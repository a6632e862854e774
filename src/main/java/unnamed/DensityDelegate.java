/*
 * Gives measurement code a single scope that pairs a PixelDensity with a fixed LayoutDirection.
 * Every unit conversion and font-scale query is forwarded unchanged to the wrapped density. Only
 * the layout direction is answered from this object's own field. layout checks a requested size
 * and packs it, together with the alignment lines and a placement callback, into a
 * SizedMeasureResult.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.Map;

public final class DensityDelegate implements MeasureScope, PixelDensity {
    public final PixelDensity density;
    public final LayoutDirection layoutDirection;

    public DensityDelegate(PixelDensity density, LayoutDirection layoutDirection) {
        this.density = density;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public final MeasureResult layout(int width, int height, Map alignmentLines, Callback4 callback4, Callback4 callback42) {
        // Negative sizes are clamped to 0 instead of being rejected, e.g. a width of -5 becomes 0
        // before the range check runs.
        int clampedWidth = width < 0 ? 0 : width;
        int clampedHeight = height < 0 ? 0 : height;
        // Each dimension must fit in 24 bits, so any set bit in the top byte means the value is
        // above 16777215. For example, 16777216 (0x1000000) trips the check while 16777215 passes;
        // the error is raised through ThrowHelpers.throwIllegalState.
        if ((clampedWidth & 0xFF000000) != 0 || (clampedHeight & 0xFF000000) != 0) {
            StringBuilder stringBuilder = new StringBuilder("Size(");
            stringBuilder.append(clampedWidth);
            stringBuilder.append(" x ");
            stringBuilder.append(clampedHeight);
            stringBuilder.append(") is out of range. Each dimension must be between 0 and ");
            stringBuilder.append(16777215);
            stringBuilder.append('.');
            ThrowHelpers.throwIllegalState(stringBuilder.toString());
        }
        // The result keeps the clamped values, not the raw arguments, along with the alignment
        // lines and the first callback.
        return new SizedMeasureResult(clampedWidth, clampedHeight, alignmentLines, callback4);
    }

    @Override
    public final long toDpBits(float f) {
        return this.density.toDpBits(f);
    }

    @Override
    public final float toDpFromPx(int value) {
        return this.density.toDpFromPx(value);
    }

    @Override
    public final float toPx(float f) {
        return this.density.toPx(f);
    }

    @Override
    public final float getFontScale() {
        return this.density.getFontScale();
    }

    @Override
    public final boolean isLinearFontScale() {
        return this.density.isLinearFontScale();
    }

    @Override
    public final float toSp(float f) {
        return this.density.toSp(f);
    }

    @Override
    public final float getDensity() {
        return this.density.getDensity();
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.layoutDirection;
    }

    @Override
    public final int roundToPx(float f) {
        return this.density.roundToPx(f);
    }

    @Override
    public final long toPxFromSize(long value) {
        return this.density.toPxFromSize(value);
    }

    @Override
    public final float toSpFromSize(long value) {
        return this.density.toSpFromSize(value);
    }

    @Override
    public final long toDpSize(float f) {
        return this.density.toDpSize(f);
    }

    @Override
    public final long toDpLong(long value) {
        return this.density.toDpLong(value);
    }

    @Override
    public final float toSpLong(long value) {
        return this.density.toSpLong(value);
    }
}
