/*
 * Captures every argument of one styled-text render call so that the call can be replayed later as
 * a two-argument function. Invoking it with a composer re-runs StyledText.render with the same
 * captured text, modifier, style and flag values.
 */
package unnamed;

public final class ParamForwardingLambda implements BinaryFunction {
    public final String text;
    public final UiModifier modifier;
    public final long color;
    public final long fontSize;
    public final FontWeightSpec fontWeight;
    public final long letterSpacing;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final TextStyleSpec style;
    public final int changed;
    public final int defaults;

    public ParamForwardingLambda(String s, UiModifier modifier, long n, long n2, FontWeightSpec fontWeight, long n3, long n4, int n5, boolean b, int n6, int n7, TextStyleSpec style, int n8, int n9) {
        this.text = s;
        this.modifier = modifier;
        this.color = n;
        this.fontSize = n2;
        this.fontWeight = fontWeight;
        this.letterSpacing = n3;
        this.lineHeight = n4;
        this.overflow = n5;
        this.softWrap = b;
        this.maxLines = n6;
        this.minLines = n7;
        this.style = style;
        this.changed = n8;
        this.defaults = n9;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        final ComposeContext composer = (ComposeContext) o;
        ((Integer)o2).getClass();
        // Bit 1 is ORed into the captured changed mask and the result goes through
        // ChangedFlags.update before the call, while the defaults mask is passed as captured.
        StyledText.render(this.text, this.modifier, this.color, this.fontSize, this.fontWeight, this.letterSpacing, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, this.style, composer, ChangedFlags.update(this.changed | 0x1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
