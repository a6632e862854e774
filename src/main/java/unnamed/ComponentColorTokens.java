/*
 * Defines a fixed set of Material 3 color-scheme roles and disabled-state opacities, all assigned
 * once in the static initializer. The 23 color fields hold only five distinct tokens (Primary,
 * OnSurface, Error, OnSurfaceVariant and Outline) because most fields copy an earlier field. Every
 * disabled color is OnSurface, the error label, icon and trailing-icon colors are Error, and
 * primaryLabelColor equals primaryColor.
 */
package unnamed;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.material3.tokens.ShapeKeyTokens;
import androidx.compose.material3.tokens.TypographyKeyTokens;

public abstract class ComponentColorTokens {
    public static final ColorSchemeKeyTokens primaryColor;
    public static final ColorSchemeKeyTokens onSurfaceColor;
    public static final float disabledContainerOpacity;
    public static final ColorSchemeKeyTokens disabledContainerColor;
    public static final float disabledLabelOpacity;
    public static final ColorSchemeKeyTokens disabledLabelColor;
    public static final float disabledIconOpacity;
    public static final ColorSchemeKeyTokens disabledIconColor;
    public static final float disabledActiveIndicatorOpacity;
    public static final ColorSchemeKeyTokens disabledActiveIndicatorColor;
    public static final float disabledTrailingOpacity;
    public static final ColorSchemeKeyTokens disabledTrailingColor;
    public static final float disabledSupportingTextOpacity;
    public static final ColorSchemeKeyTokens errorColor;
    public static final ColorSchemeKeyTokens errorSurfaceColor;
    public static final ColorSchemeKeyTokens errorLabelColor;
    public static final ColorSchemeKeyTokens onSurfaceVariantColor;
    public static final ColorSchemeKeyTokens errorIconColor;
    public static final ColorSchemeKeyTokens errorTrailingIconColor;
    public static final ColorSchemeKeyTokens errorContainerColor;
    public static final ColorSchemeKeyTokens primaryLabelColor;
    public static final ColorSchemeKeyTokens onSurfaceVariantLabelColor;
    public static final ColorSchemeKeyTokens onSurfaceVariantIconColor;
    public static final ColorSchemeKeyTokens errorSupportingColor;
    public static final ColorSchemeKeyTokens onSurfaceVariantTrailingColor;
    public static final ColorSchemeKeyTokens onSurfaceVariantSupportingColor;
    public static final ColorSchemeKeyTokens outlineColor;
    public static final ColorSchemeKeyTokens outlineIconColor;
    public static final ColorSchemeKeyTokens outlineTrailingColor;

    static {
        ShapeKeyTokens shapeKeyTokens = ShapeKeyTokens.CornerExtraLargeTop;
        // Most fields below are assigned from a field set just before them, so reordering these
        // lines can change which token a field ends up holding.
        ColorSchemeKeyTokens colorSchemeKeyTokens = ColorSchemeKeyTokens.Primary;
        primaryColor = colorSchemeKeyTokens;
        onSurfaceColor = ColorSchemeKeyTokens.OnSurface;
        // One 0.38 value is shared by the container, label, icon, trailing and supporting-text
        // opacities; only the active indicator uses 0.12.
        float f = 0.38F;
        disabledContainerOpacity = f;
        disabledContainerColor = onSurfaceColor;
        disabledLabelOpacity = f;
        disabledLabelColor = disabledContainerColor;
        disabledIconOpacity = f;
        disabledIconColor = disabledLabelColor;
        disabledActiveIndicatorOpacity = 0.12F;
        disabledActiveIndicatorColor = disabledIconColor;
        disabledTrailingOpacity = f;
        disabledTrailingColor = disabledActiveIndicatorColor;
        disabledSupportingTextOpacity = f;
        ColorSchemeKeyTokens colorSchemeKeyTokens2 = ColorSchemeKeyTokens.Error;
        errorColor = colorSchemeKeyTokens2;
        // errorSurfaceColor comes from disabledTrailingColor, so it holds OnSurface rather than
        // Error. errorContainerColor and errorSupportingColor inherit OnSurface from it in turn.
        errorSurfaceColor = disabledTrailingColor;
        errorLabelColor = errorColor;
        onSurfaceVariantColor = ColorSchemeKeyTokens.OnSurfaceVariant;
        errorIconColor = errorLabelColor;
        errorTrailingIconColor = errorIconColor;
        errorContainerColor = errorSurfaceColor;
        primaryLabelColor = primaryColor;
        onSurfaceVariantLabelColor = onSurfaceVariantColor;
        onSurfaceVariantIconColor = onSurfaceVariantLabelColor;
        errorSupportingColor = errorContainerColor;
        TypographyKeyTokens typographyKeyTokens = TypographyKeyTokens.BodySmall;
        onSurfaceVariantTrailingColor = onSurfaceVariantIconColor;
        onSurfaceVariantSupportingColor = onSurfaceVariantTrailingColor;
        outlineColor = ColorSchemeKeyTokens.Outline;
        // outlineIconColor and outlineTrailingColor follow the OnSurfaceVariant chain;
        // outlineColor is the only field holding Outline.
        outlineIconColor = onSurfaceVariantSupportingColor;
        outlineTrailingColor = outlineIconColor;
    }
}
