/*
 * Places a child horizontally in the leftover space by a float bias, where -1 puts it at the start
 * edge, 0 centers it and 1 puts it at the end edge; instances compare and hash by bias.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class HorizontalBiasAlignment implements AlignmentCalculator {
    public final float bias;

    public HorizontalBiasAlignment(float f) {
        this.bias = f;
    }

    @Override
    public final int align(int size, int space, LayoutDirection layoutDirection) {
        // Offset is (1 + bias) times half the leftover space, rounded; for size 20 and space 100,
        // bias 0 gives 40, bias -1 gives 0 and bias 1 gives 80. The layout direction is not
        // consulted.
        return Math.round((1 + this.bias) * ((space - size) / 2.0f));
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HorizontalBiasAlignment)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, consistent
        // with Float.hashCode.
        return Float.compare(this.bias, ((HorizontalBiasAlignment) other).bias) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.bias);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Horizontal(bias=");
        return HashUtils2.appendFields(sb, this.bias, ')').toString();
    }
}
