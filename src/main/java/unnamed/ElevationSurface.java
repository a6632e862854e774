/*
 * Composes a surface with tonal and shadow elevation. ElevationSurface fills defaulted parameters
 * from bits of i2 and adds its tonal elevation to the one already provided through
 * SHADOW_CONVERTER. It provides that total and a content color to its children and composes
 * SurfaceContent. surfaceBorder chains shadow, border, background and clip modifiers for one
 * shape. elevatedColor blends the theme tint over the surface color, with an overlay alpha that
 * grows with elevation.
 */
package unnamed;

public abstract class ElevationSurface {
    public static final ComposableHolderT SHADOW_CONVERTER = new ComposableHolderT(new ReflectMethodFactory(4));

    public static final void ElevationSurface(
            ContentSlot modifier,
            BorderSpec shape,
            long color,
            long borderStroke,
            float tonalElevation,
            float shadowElevation,
            androidx.compose.runtime.internal.ComposableLambdaImpl content,
            w21 composer,
            int i,
            int i2
    ) {
        // Each bit of i2 marks a parameter left at its default: 1 modifier, 2 shape, 4 color, 8
        // borderStroke (derived from colorToUse), 0x10 tonal and 0x20 shadow elevation; e.g. i2 =
        // 0x30 keeps the given modifier, shape and colors but zeroes both elevations.
        ContentSlot modifierToUse = (i2 & 1) != 0 ? EmptySlot.INSTANCE : modifier;
        BorderSpec shapeToUse = (i2 & 2) != 0 ? TriangleAreaUtils.SHARED_BUFFER : shape;
        long colorToUse = (i2 & 4) != 0 ? ((ColorPalette) composer.j(ConfigDefaults.LOCAL_COLORS)).surfaceColor : color;
        long borderToUse = (i2 & 8) != 0 ? ConfigDefaults.defaultShadowColor(colorToUse, composer) : borderStroke;
        float tonalElevationToUse = (i2 & 0x10) != 0 ? 0.0f : tonalElevation;
        float shadowElevationToUse = (i2 & 0x20) != 0 ? 0.0f : shadowElevation;

        // Elevations accumulate through nesting: inside a provider of 2, a tonal elevation of 3
        // provides 5 to this surface's children.
        float totalElevation = ((DpHolder) composer.j(SHADOW_CONVERTER)).value + tonalElevationToUse;

        ProvidedEntry[] entries = new ProvidedEntry[]{
                ContentColorLocal.LOCAL.provides(new PackedColor(borderToUse)),
                SHADOW_CONVERTER.provides(new DpHolder(totalElevation))
        };

        ComposeSurface.provide(entries, ComposableLambdas.composableLambda(421772006, new SurfaceContent(modifierToUse, shapeToUse, colorToUse, totalElevation, null, shadowElevationToUse, content), composer), composer, 56);
    }

    public static final ContentSlot surfaceBorder(ContentSlot modifier, BorderSpec shape, long color, bg0 border, float tonalElevation) {
        ContentSlot content = EmptySlot.INSTANCE;

        // Only a positive tonalElevation adds the d.b modifier with that elevation and shape; zero
        // keeps the empty slot.
        ContentSlot shadowModifier = tonalElevation > 0.0f ? androidx.compose.ui.graphics.d.b(content, 0.0f, 0.0f, 0.0f, tonalElevation, shape, 124895) : content;

        ContentSlot borderModifier = modifier.then(shadowModifier);
        // With no border, content stays the empty slot, so the chain is modifier, shadow, optional
        // border, background, then clip to the shape.
        if (border != null) {
            float width = border.a;
            js6 brush = border.b;
            content = new BorderElement(width, brush, shape);
        }

        ContentSlot shapedModifier = borderModifier.then(content);

        ContentSlot backgroundModifier = DebugUtils.background(shapedModifier, color, shape);

        return ShapeClip.apply(backgroundModifier, shape);
    }

    public static final long elevatedColor(long color, float elevation, w21 composer) {
        ColorPalette surface = (ColorPalette) composer.j(ConfigDefaults.LOCAL_COLORS);
        boolean notNull = (Boolean) composer.j(ConfigDefaults.LOCAL_TONAL_ENABLED);

        long surfaceColor = surface.surfaceColor;
        long resultColor = color;

        // The tint applies only when color equals the theme surface color and the tonal local is
        // true; any other color is returned unchanged, and elevation 0 returns the surface color.
        if (PackedColor.isSame(color, surfaceColor) && notNull) {
            if (DpHolder.areEqual(elevation, 0.0f)) {
                return surfaceColor;
            }
            float logarithm = (float) Math.log(elevation + 1f);
            // Overlay alpha is (4.5·ln(e+1)+2)/100: elevation 1 gives (4.5·0.693+2)/100 ≈ 0.051,
            // and elevation 3 gives about 0.082.
            float overlayAlpha = ((4.5f * logarithm) + 2f) / 100f;

            long surfaceTint = surface.surfaceTint;
            // The tint is converted into the surface's color space so that its channels can be
            // mixed with the surface's channels directly.
            long overlayColor = PackedColor.applyColorFilter(PackedColor.withAlpha(overlayAlpha, surfaceTint), PackedColor.getColorSpace(surfaceColor));

            float overlayAlphaValue = PackedColor.getAlpha(overlayColor);
            float surfaceAlphaValue = PackedColor.getAlpha(surfaceColor);

            float oppositeAlpha = 1 - overlayAlphaValue;
            // Source-over compositing: result alpha is a_o + a_s(1 − a_o), so an opaque surface
            // stays opaque, and each channel below is the alpha-weighted sum divided by that
            // alpha, with 0 used when it is 0 to avoid division by zero.
            float blendedAlpha = oppositeAlpha * surfaceAlphaValue + overlayAlphaValue;

            float overlayRed = PackedColor.getRed(overlayColor);
            float surfaceRed = PackedColor.getRed(surfaceColor);
            float red = blendedAlpha == 0.0f ? 0.0F
                    : (overlayRed * overlayAlphaValue + surfaceRed * surfaceAlphaValue * oppositeAlpha) /
                            blendedAlpha;

            float overlayGreen = PackedColor.getGreen(overlayColor);
            float surfaceGreen = PackedColor.getGreen(surfaceColor);
            float green = blendedAlpha == 0.0f ? 0.0F
                    : (overlayGreen * overlayAlphaValue + surfaceGreen * surfaceAlphaValue * oppositeAlpha) /
                            blendedAlpha;

            float overlayBlue = PackedColor.getBlue(overlayColor);
            float surfaceBlue = PackedColor.getBlue(surfaceColor);
            float blue = blendedAlpha == 0.0f ? 0.0F
                    : (overlayBlue * overlayAlphaValue + surfaceBlue * surfaceAlphaValue * oppositeAlpha) /
                            blendedAlpha;

            // The blended channels are packed back in the surface's color space.
            long blendedPackedColor = ColorSpaceUtils2.create(red, green, blue, blendedAlpha, PackedColor.getColorSpace(surfaceColor));

            resultColor = blendedPackedColor;
        }
        return resultColor;
    }
}
