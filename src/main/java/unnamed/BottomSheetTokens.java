package unnamed;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.material3.tokens.ShapeKeyTokens;

public abstract class BottomSheetTokens {
    public static final ColorSchemeKeyTokens primaryColor;
    public static final ColorSchemeKeyTokens onSurfaceColor;
    public static final ColorSchemeKeyTokens onPrimaryColor;
    public static final float containerHeight;
    public static final ColorSchemeKeyTokens containerColor;
    public static final ColorSchemeKeyTokens onSurfaceVariantColor;

    static {
        TokenValue defaults = TokenValues.DEFAULT;
        primaryColor = ColorSchemeKeyTokens.Primary;
        onSurfaceColor = ColorSchemeKeyTokens.OnSurface;
        onPrimaryColor = ColorSchemeKeyTokens.OnPrimary;
        ShapeKeyTokens shape = ShapeKeyTokens.CornerExtraLargeTop;
        containerHeight = 40.0F;
        containerColor = onSurfaceColor;
        onSurfaceVariantColor = ColorSchemeKeyTokens.OnSurfaceVariant;
    }
}
