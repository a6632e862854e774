/*
 * Provides shared IndicationSpec defaults and a factory that reuses them. Two specs, bounded and
 * unbounded, both with NaN and PackedColor.unspecified, are built once at class load.
 */
package unnamed;

public abstract class BorderDefaults {
    public static final ComposableHolderT localHolder;
    public static final IndicationSpec defaultBounded;
    public static final IndicationSpec defaultUnbounded;

    static {
        KeyFactory2 keyFactory2 = new KeyFactory2(10);
        localHolder = new ComposableHolderT(keyFactory2);
        long j = PackedColor.unspecified;
        defaultBounded = new IndicationSpec(true, Float.NaN, j);
        defaultUnbounded = new IndicationSpec(false, Float.NaN, j);
    }

    // Bits of the mask mark which arguments fall back to their defaults.
    public static IndicationSpec create(float f, int i, boolean z) {
        if ((i & 1) != 0) {
            z = true;
        }
        if ((i & 2) != 0) {
            f = Float.NaN;
        }
        long j = PackedColor.unspecified;
        // The color is always unspecified, so f alone decides reuse. For example, create(0f, 3,
        // false) resolves to true and NaN and returns defaultBounded. create(4f, 0, false) builds
        // a new spec.
        if (DpHolder.areEqual(f, Float.NaN) && PackedColor.areEqual(j, j)) {
            if (z) {
                return defaultBounded;
            }
            return defaultUnbounded;
        }
        return new IndicationSpec(z, f, j);
    }
}
