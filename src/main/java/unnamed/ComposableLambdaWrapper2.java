/*
 * Function2 that calls itemContent again with the value, flags, state and content captured at
 * construction, taking the composer from its caller.
 */
package unnamed;

/**
 * Calls the item content again with the captured arguments.
 */
public final class ComposableLambdaWrapper2 implements kotlin.jvm.functions.Function2 {
    public final Object $value;
    public final int $flags;
    public final ItemState $state;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl $content;
    public final int $changed;

    public ComposableLambdaWrapper2(Object value, int flags, ItemState state, androidx.compose.runtime.internal.ComposableLambdaImpl content, int changed) {
        super();
        this.$value = value;
        this.$flags = flags;
        this.$state = state;
        this.$content = content;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        invoke((w21) p1, ((Integer) p2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(w21 composer, int i) {
        // The int argument is ignored. The captured changed mask is ORed with 1 and passed through
        // ComposerFlags.updateChangedFlags for the repeated call.
        ItemContentKt.itemContent(this.$value, this.$flags, this.$state, this.$content, composer, ComposerFlags.updateChangedFlags(this.$changed | 1));
    }
}
