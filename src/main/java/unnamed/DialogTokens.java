/*
 * Constant design tokens: a top-only extra-large corner shape, an on-surface-variant colour role,
 * and three float sizes (4, 32 and 1), all set once in the static block.
 */
package unnamed;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.material3.tokens.ShapeKeyTokens;

public abstract class DialogTokens {
    public static final ShapeKeyTokens shape;
    public static final ColorSchemeKeyTokens color;
    public static final float sizeSmall;
    public static final float sizeLarge;
    public static final float borderWidth;

    static {
        ColorSchemeKeyTokens containerColor = ColorSchemeKeyTokens.SurfaceContainerLow;
        shape = ShapeKeyTokens.CornerExtraLargeTop;
        color = ColorSchemeKeyTokens.OnSurfaceVariant;
        sizeSmall = 4.0F;
        sizeLarge = 32.0F;
        borderWidth = 1.0F;
    }
}
