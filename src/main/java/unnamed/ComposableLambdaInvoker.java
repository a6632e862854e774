/*
 * Adapts one of five composable functions to a two-argument Function2 callback, choosing the
 * target by the kind value fixed at construction. Each call passes the stored slot and lambda on,
 * together with the composer taken from the first argument. The result is always Unit.
 */
package unnamed;

public final class ComposableLambdaInvoker implements kotlin.jvm.functions.Function2 {
    public final int $changed;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl $content;
    public final ContentSlot $userAgent;
    public final int $kind;

    public ComposableLambdaInvoker(ContentSlot contentSlot,
            androidx.compose.runtime.internal.ComposableLambdaImpl aVar, int i, int i2) {
        this.$kind = i2;
        this.$userAgent = contentSlot;
        this.$content = aVar;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$kind;
        ContentSlot contentSlot = this.$userAgent;
        androidx.compose.runtime.internal.ComposableLambdaImpl aVar = this.$content;
        // Every branch sets the lowest bit of the stored changed flags before updateChangedFlags.
        // For example, a stored 4 is passed on as 5.
        int i2 = this.$changed;
        w21 composer = (w21) obj;
        ((Number) obj2).intValue();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0:
                SyncScreenComposables.SyncScreen(contentSlot, aVar, composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                break;
            case 1:
                SyncScreenComposables.SyncScreenContent(contentSlot, aVar, composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                break;
            case 2:
                ComposeHelpers.ThemedIconButton(contentSlot, aVar, composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                break;
            case 3:
                ComposeScreens.ScreenBody(contentSlot, aVar, composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                break;
            // Any kind other than 0 to 3, negative values included, falls through to ScreenFrame.
            default:
                ComposeScreens.ScreenFrame(contentSlot, aVar, composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                break;
        }
        return unit;
    }
}
