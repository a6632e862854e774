/*
 * Holds the arguments of one call to component.a and replays that call when invoked. invoke casts
 * its first argument to w21 and passes it as the composer. It passes changedFlags with bit 0 set,
 * run through ComposerFlags.update, as the changed-flags argument. It forwards defaultFlags
 * unchanged and returns Unit.
 */
package unnamed;

public final class ParamsCapturingLambda implements kotlin.jvm.functions.Function2 {

    public final androidx.compose.material3.j component;
    public final boolean enabled;
    public final EventEmitter colors;
    public final ContentSlot textStyle;
    public final xa7 shape;
    public final BorderSpec padding;
    public final float minHeight;
    public final float maxHeight;
    public final int changedFlags;
    public final int defaultFlags;

    public ParamsCapturingLambda(
            androidx.compose.material3.j component,
            boolean enabled,
            EventEmitter colors,
            ContentSlot textStyle,
            xa7 shape,
            BorderSpec padding,
            float minHeight,
            float maxHeight,
            int changedFlags,
            int defaultFlags
    ) {
        this.component = component;
        this.enabled = enabled;
        this.colors = colors;
        this.textStyle = textStyle;
        this.shape = shape;
        this.padding = padding;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object c, Object k) {
        w21 composer = (w21) c;
        int numChanged = (Integer) k;
        // Setting bit 0 before ComposerFlags.update is the only change made to the captured
        // values; every other argument reaches component.a exactly as it was captured.
        int testButton =
                ComposerFlags.update(changedFlags | 1);
        this.component.a(enabled, colors, textStyle, shape, padding, minHeight, maxHeight, composer, testButton, defaultFlags);

        return kotlin.Unit.INSTANCE;
    }

}
