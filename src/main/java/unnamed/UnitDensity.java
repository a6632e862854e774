/*
 * Single DensityProvider with fixed values: a Density2 built from two 1.0 values, left-to-right
 * layout and the size value returned by getSize.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

import org.jetbrains.annotations.NotNull;

public final class UnitDensity implements DensityProvider {

    @NotNull
    public static final UnitDensity INSTANCE = new UnitDensity();

    @NotNull
    public static final LayoutDirection LAYOUT_DIRECTION;

    @NotNull
    public static final Density2 DENSITY;

    static {
        // These values are set once during class initialisation, and every caller gets the same
        // shared instances.
        LAYOUT_DIRECTION = LayoutDirection.Ltr;
        DENSITY = new Density2(1.0F, 1.0F);
    }

    @Override
    @NotNull
    public ScreenDensity getDensity() {
        return DENSITY;
    }

    // Packed pair of NaN floats: both dimensions unspecified.
    @Override
    public long getSize() {
        return 9205357640488583168L;
    }

    @Override
    @NotNull
    public LayoutDirection getLayoutDirection() {
        return LAYOUT_DIRECTION;
    }

}
