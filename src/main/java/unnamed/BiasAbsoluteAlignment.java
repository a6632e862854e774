package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class BiasAbsoluteAlignment implements SizeCalculator {

    public final float horizontalBias;

    public BiasAbsoluteAlignment(float horizontalBias) {
        this.horizontalBias = horizontalBias;
    }

    @Override
    public final long calculate(long size, long space, LayoutDirection layoutDirection) {
        // Packed (x, y) difference of space and size
        long offset = (long) ((int) (space >> 32) - (int) (size >> 32)) << 32
                | (int) (space & 4294967295L) - (int) (size & 4294967295L) & 4294967295L;
        int x = Math.round((1f + horizontalBias) * (((int) (offset >> 32)) / 2f));
        return Math.round(((int) (offset & 4294967295L)) / 2f * 0f) & 4294967295L | (long) x << 32;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BiasAbsoluteAlignment)) {
            return false;
        }

        BiasAbsoluteAlignment that = (BiasAbsoluteAlignment) o;

        if (Float.compare(horizontalBias, that.horizontalBias) != 0) {
            return false;
        }
        if (Float.compare(-1f, -1f) != 0) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(horizontalBias);
        result = 31 * result + Float.floatToIntBits(-1f);
        return result;
    }

    @Override
    public String toString() {
        return "BiasAbsoluteAlignment(" +
                "horizontalBias=" + horizontalBias +
                ", verticalBias=" + -1f +
                ')';
    }
}
