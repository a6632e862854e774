/*
 * Produces a height-limits modifier for text from a minimum and a maximum line count. It resolves
 * the style for the layout direction, resolves the font, then measures one and two lines of sample
 * text and takes their difference as the line height. Each of these results is recomputed only
 * when its inputs change. A minimum of 1 or a maximum of Integer.MAX_VALUE leaves that side
 * unbounded.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class MinMaxLinesMeasurePolicy implements CancellationHandler
{
    public final TextConstraints style;
    /**
     * Minimum line count, where 1 means no lower height bound.
     */
    public final int x;
    /**
     * Maximum line count, where Integer.MAX_VALUE means no upper height bound.
     */
    public final int y;
    
    public MinMaxLinesMeasurePolicy(final int x, final int y, final TextConstraints style) {
        this.x = x;
        this.y = y;
        this.style = style;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final ContentSlot contentSlot = (ContentSlot)o;
        final w21 composer = (w21)o2;
        ((Number)o3).intValue();
        composer.W(408240218);
        final int x = this.x;
        final int y = this.y;
        LineLimits.validateLineRange(x, y);
        final EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        // With neither bound set, no text is measured and the empty modifier is returned. Both
        // return paths call p(false) after the W call at entry, and any new return path would need
        // the same.
        if (x == 1 && y == Integer.MAX_VALUE) {
            composer.p(false);
            return emptyModifier;
        }
        final at1 density = (at1)composer.j(androidx.compose.ui.platform.m.h);
        final FontResolver fontFamilyResolver = (FontResolver)composer.j(androidx.compose.ui.platform.m.k);
        final LayoutDirection layoutDirection = (LayoutDirection)composer.j(androidx.compose.ui.platform.m.n);
        final TextConstraints s = this.style;
        final boolean b = composer.f(s) | composer.d(layoutDirection.ordinal());
        Object rememberedValue = composer.L();
        // The remembered value is reused unless the style or direction changed or the value is
        // still SharedHolder.EMPTY. The same pattern guards each cached step below.
        if (b || rememberedValue == SharedHolder.EMPTY) {
            rememberedValue = HttpRangeUtils.resolveStyleForDirection(s, layoutDirection);
            composer.f0(rememberedValue);
        }
        final TextConstraints textConstraints = (TextConstraints)rememberedValue;
        final boolean b2 = composer.f(fontFamilyResolver) | composer.f(textConstraints);
        Object rememberedValue2 = composer.L();
        if (b2 || rememberedValue2 == SharedHolder.EMPTY) {
            final SpanAttributes spanStyle = textConstraints.spanStyle;
            final TypefaceFamily fontFamily = spanStyle.fontFamily;
            FontWeightValue fontWeight;
            // A missing weight, style or synthesis falls back to FontWeightValue.DEFAULT, 0 or
            // 65535 before the font is resolved.
            if ((fontWeight = spanStyle.fontWeight) == null) {
                fontWeight = FontWeightValue.DEFAULT;
            }
            final FontStyleValue fontStyle = spanStyle.fontStyle;
            int styleValue;
            if (fontStyle != null) {
                styleValue = fontStyle.value;
            }
            else {
                styleValue = 0;
            }
            final FontSynthesisValue fontSynthesis = spanStyle.fontSynthesis;
            int synthesisValue;
            if (fontSynthesis != null) {
                synthesisValue = fontSynthesis.value;
            }
            else {
                synthesisValue = 65535;
            }
            rememberedValue2 = ((DefaultFontResolver)fontFamilyResolver).resolve(fontFamily, fontWeight, styleValue, synthesisValue);
            composer.f0(rememberedValue2);
        }
        final ObservableValue fontState = (ObservableValue)rememberedValue2;
        final Object value = fontState.getValue();
        // The font state's current value is part of the change check, so both heights are measured
        // again when that value changes.
        final boolean b4 = composer.f(density) | composer.f(fontFamilyResolver) | composer.f(s) | composer.d(layoutDirection.ordinal()) | composer.f(value);
        Object rememberedValue3 = composer.L();
        // Only the low 32 bits of the measured long are kept as the height.
        if (b4 || rememberedValue3 == SharedHolder.EMPTY) {
            // Height of a single line of sample text.
            rememberedValue3 = (int)(za7.a(textConstraints, density, fontFamilyResolver, za7.a, 1) & 0xFFFFFFFFL);
            composer.f0(rememberedValue3);
        }
        final int intValue = ((Number)rememberedValue3).intValue();
        final Object value2 = fontState.getValue();
        final boolean b5 = composer.f(density) | composer.f(fontFamilyResolver);
        final boolean b6 = composer.f(s) | b5 | composer.d(layoutDirection.ordinal()) | composer.f(value2);
        Object rememberedValue4 = composer.L();
        if (b6 || rememberedValue4 == SharedHolder.EMPTY) {
            // Height of two lines of sample text; the difference is the line height.
            final String sample = za7.a;
            rememberedValue4 = (int)(za7.a(textConstraints, density, fontFamilyResolver, sample + "\n" + sample, 2) & 0xFFFFFFFFL);
            composer.f0(rememberedValue4);
        }
        // This is the extra height each added line brings: if one line is 20 and two lines are 36,
        // each line adds 16.
        final int n = ((Number)rememberedValue4).intValue() - intValue;
        Integer value4;
        if (x == 1) {
            final Integer value3 = null;
            value4 = value3;
        }
        else {
            // For x = 3 with the numbers above, this gives 2 * 16 + 20 = 52.
            value4 = (x - 1) * n + intValue;
        }
        Integer value5;
        if (y == Integer.MAX_VALUE) {
            value5 = null;
        }
        else {
            // For y = 5 this gives 4 * 16 + 20 = 84, while Integer.MAX_VALUE yields null instead.
            value5 = (y - 1) * n + intValue;
        }
        // An unbounded side is passed as Float.NaN, and a set side goes through density.J first.
        final ContentSlot c = SizeModifiers.heightIn(emptyModifier, (value4 != null) ? density.J(value4.intValue()) : Float.NaN, (value5 != null) ? density.J(value5.intValue()) : Float.NaN);
        composer.p(false);
        return c;
    }
}
