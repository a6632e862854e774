/*
 * Mutable holder of text layout inputs: the text, style, density, direction, font resolver, and
 * constraints held as a long.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class LayoutInput {
    public Object text;
    public TextConstraints textStyle;
    public DensityInfo density;
    public LayoutDirection layoutDirection;
    public TextStyleCache fontFamilyResolver;
    public long constraints;
}
