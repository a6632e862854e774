/*
 * Captures the arguments of one renderAccessibilityDialog call so Compose can replay it as a
 * two-argument function of a composer and a changed value. Each invoke forwards every stored field
 * unchanged, plus two flag words derived through ComposerFlags.updateChangedFlags.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

public final class ContentLambda implements Function2 {
    public final AccessibilityDialog indication;
    public final boolean enabled;
    public final Function0 onClick;
    public final ContentSlot interactionSource;
    public final ValueHolder shape;
    public final boolean clip;
    public final BorderSpec border;
    public final long color;
    public final float elevation;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;
    /**
     * These changed bits for the rendered call go through ComposerFlags.updateChangedFlags on
     * every invoke rather than being passed raw.
     */
    public final int flags;

    public ContentLambda(AccessibilityDialog indication, boolean enabled, Function0 onClick, ContentSlot interactionSource, ValueHolder shape, boolean clip, BorderSpec border, long color, float elevation, androidx.compose.runtime.internal.ComposableLambdaImpl content, int unused, int flags) {
        this.indication = indication;
        this.enabled = enabled;
        this.onClick = onClick;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.clip = clip;
        this.border = border;
        this.color = color;
        this.elevation = elevation;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer1 = (Composer) composer;
        ((Integer) changed).getClass();
        // The first flag word comes from the constant 49, so it is the same on every invoke
        // whatever changed holds.
        int c = ComposerFlags.updateChangedFlags(49);
        this.indication.renderAccessibilityDialog(this.enabled, this.onClick, this.interactionSource, this.shape, this.clip, this.border, this.color, this.elevation, this.content, composer1, (int) c, (int) ComposerFlags.updateChangedFlags(this.flags));
        return kotlin.Unit.INSTANCE;
    }
}
