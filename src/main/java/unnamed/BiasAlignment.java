package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class BiasAlignment implements SizeCalculator {
    public final float horizontalBias;
    public final float verticalBias;

    public BiasAlignment(float f, float f2) {
        this.horizontalBias = f;
        this.verticalBias = f2;
    }

    @Override
    public final long calculate(long j, long j2, LayoutDirection layoutDirection) {
        float f = (((int) (j2 & 4294967295L)) - ((int) (j & 4294967295L))) / 2.0f;
        // The horizontal bias is mirrored for right-to-left layouts.
        float horizontalBias = layoutDirection == LayoutDirection.Ltr ? this.horizontalBias : this.horizontalBias * -1.0f;
        long round = ((long) Math.round((1.0f + horizontalBias) * (((int) (j2 >> 32)) - ((int) (j >> 32))) / 2.0f)) << 32;
        int round2 = Math.round((1.0f + this.verticalBias) * f);
        return round | (4294967295L & ((long) round2));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiasAlignment)) {
            return false;
        }
        BiasAlignment biasAlignment = (BiasAlignment) obj;
        if (Float.compare(this.horizontalBias, biasAlignment.horizontalBias) == 0 && Float.compare(this.verticalBias, biasAlignment.verticalBias) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.verticalBias) + (Float.hashCode(this.horizontalBias) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BiasAlignment(horizontalBias=");
        sb.append(this.horizontalBias);
        sb.append(", verticalBias=");
        return HashUtils2.appendFields(sb, this.verticalBias, ')').toString();
    }
}
