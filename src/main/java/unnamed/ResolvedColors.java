/*
 * Singleton exposing ColorPalettes.defaultColors. Each instance captures that value once, at
 * construction.
 */
package unnamed;

public final class ResolvedColors {
    public static final ResolvedColors INSTANCE = new ResolvedColors();
    public final TypedHolder2 colors;

    public ResolvedColors() {
        TypedHolder2 defaultColors = ColorPalettes.defaultColors;
        this.colors = defaultColors;
    }
}
