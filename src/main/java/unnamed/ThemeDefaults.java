/*
 * Builds shared defaults once at class load: a typography holder, and selection colors that pair
 * one base color with that color at 0.4 alpha.
 */
package unnamed;

public abstract class ThemeDefaults {
    public static final ComposableHolderT defaultTypography;
    public static final SelectionColors defaultColors;

    static {
        FlagInitializer initializer = new FlagInitializer(16);
        defaultTypography = new ComposableHolderT(initializer);

        long color = ColorSpaceUtils2.toColor(4282550004L);
        defaultColors = new SelectionColors(color, PackedColor.withAlpha(0.4f, color));
    }
}
