/*
 * Captures the arguments of a lazy-layout composable call so that the call can be replayed. invoke
 * casts its first argument to ComposerHandle and ignores the second. It then passes every captured
 * field plus that composer to androidx.compose.foundation.lazy.b.a and returns Unit.
 */
package unnamed;

public final class LazyItemComposer implements BinaryFunction {
    public final ContentSlot contentState;
    public final androidx.compose.foundation.lazy.c lazyState;
    public final LazyItemSource itemProvider;
    public final ScrollStateHolder scrollConfig;
    public final boolean enabled;
    public final androidx.compose.foundation.c contentPadding;
    public final AlignmentCalculator arrangement;
    public final ItemAlignment alignment;
    public final Callback4 flingBehavior;
    /**
     * Kept as given at construction, so invoke reuses the same flag values on every call.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public LazyItemComposer(ContentSlot contentState, androidx.compose.foundation.lazy.c lazyState, LazyItemSource itemProvider, ScrollStateHolder scrollConfig, boolean enabled, androidx.compose.foundation.c contentPadding, AlignmentCalculator arrangement, ItemAlignment alignment, Callback4 flingBehavior, int changedFlags, int defaultFlags) {
        this.contentState = contentState;
        this.lazyState = lazyState;
        this.itemProvider = itemProvider;
        this.scrollConfig = scrollConfig;
        this.enabled = enabled;
        this.contentPadding = contentPadding;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.flingBehavior = flingBehavior;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerHandle composer = (ComposerHandle) obj;
        // The lowest bit of changedFlags is forced on before ComposerFlags.updateFlags, while
        // defaultFlags is passed through as stored. For example, a changedFlags of 6 becomes 7
        // before the update.
        androidx.compose.foundation.lazy.b.a(this.contentState, this.lazyState, this.itemProvider, this.scrollConfig, this.enabled, this.contentPadding, this.arrangement, this.alignment, this.flingBehavior, composer, ComposerFlags.updateFlags(this.changedFlags | 1), ComposerFlags.updateFlags(this.defaultFlags));
        return kotlin.Unit.INSTANCE;
    }
}
