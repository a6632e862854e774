/*
 * Value key made of a source bitmap, a rotation and an invert flag, with equals and hashCode over
 * all three so that equal specs act as one map key.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Variant key: source bitmap, rotation in degrees and invert flag.
 */
public final class BitmapVariantSpec {
    public final Bitmap source;
    public final int rotateDegrees;
    public final boolean invert;

    public BitmapVariantSpec(Bitmap source, int rotateDegrees, boolean invert) {
        this.source = source;
        this.rotateDegrees = rotateDegrees;
        this.invert = invert;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BitmapVariantSpec)) return false;
        BitmapVariantSpec key = (BitmapVariantSpec) obj;
        // source is dereferenced here and in hashCode, so it must be non-null.
        return source.equals(key.source)
                && rotateDegrees == key.rotateDegrees
                && invert == key.invert;
    }

    @Override
    public final int hashCode() {
        int result = source.hashCode() * 31;
        result = HashUtils2.combine(rotateDegrees, result, 31);
        // Boolean.hashCode gives 1231 for true and 1237 for false, so two specs that differ only
        // in invert get hashes 6 apart.
        return Boolean.hashCode(invert) + result;
    }

    @Override
    public final String toString() {
        return HashUtils2.appendFields(new StringBuilder("VariantSpec(src=").append(source)
                        .append(", rotateDegrees=").append(rotateDegrees)
                        .append(", invert="), invert, ")").toString();
    }
}
