/*
 * Holds what text layout needs: layout direction, constraints, a font resolver and a style cache,
 * plus a copy of the constraints resolved for the direction.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class TextLayoutContext {

    public final LayoutDirection layoutDirection;

    public final TextConstraints density;

    public final TextConstraints densityState;

    public final Density2 fontResolver;

    public final TextStyleCache resourceLoader;

    public float cachedWidth;

    public float cachedHeight;

    public TextLayoutContext(LayoutDirection layoutDirection, TextConstraints density, Density2 fontResolver, TextStyleCache resourceLoader) {
        super();

        this.layoutDirection = layoutDirection;
        this.density = density;
        this.fontResolver = fontResolver;
        this.resourceLoader = resourceLoader;

        // Computed once here from two final fields, so it never needs recomputing.
        this.densityState = HttpRangeUtils.resolveStyleForDirection(density, layoutDirection);

        // NaN marks a size that has not been measured; every comparison with NaN is false, so
        // checks must use isNaN.
        this.cachedWidth = Float.NaN;
        this.cachedHeight = Float.NaN;
    }

    public static TextLayoutContext instance;
}
