/*
 * Computes the horizontal offset of content inside available space from a bias. A bias of -1 gives
 * the start, 0 the centre and 1 the end, and the bias is mirrored for right-to-left layouts.
 * Equality, hashing and toString depend only on bias.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class HorizontalBiasAlignment2 implements AlignmentCalculator {
    public final float bias;

    public HorizontalBiasAlignment2(float bias) {
        this.bias = bias;
    }

    @Override
    public final int align(int size, int space, LayoutDirection layoutDirection) {
        // The bias is mirrored for right-to-left layouts.
        float signedBias;
        if (layoutDirection == LayoutDirection.Ltr) {
            signedBias = this.bias;
        } else {
            signedBias = this.bias * -1.0F;
        }

        // For size 20 and space 100, bias 0 gives round(1 × 40) = 40, bias 1 gives 80 and bias -1
        // gives 0. In RTL, bias 1 becomes -1 and gives 0.
        return Math.round((1.0F + signedBias) * ((float) (space - size) / 2.0F));
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (this != other) {
            HorizontalBiasAlignment2 horizontalBiasAlignment2;
            label33:
            {
                if (other instanceof HorizontalBiasAlignment2) {
                    horizontalBiasAlignment2 = (HorizontalBiasAlignment2) other;
                    // Float.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0,
                    // which keeps equals consistent with Float.hashCode.
                    if (Float.compare(this.bias, horizontalBiasAlignment2.bias) == 0) {
                        break label33;
                    }
                }

                result = false;
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.bias);
    }

    @Override
    public final String toString() {
        return HashUtils2.appendFields(new StringBuilder("Horizontal(bias="), this.bias, ')').toString();
    }
}
