/*
 * Replays a composable call through Function2 with a stored long, an xc7 value, a Function2
 * callback and changed-flags. Kind 0 calls zo8.c, and any other kind calls
 * androidx.compose.material3.internal.b.b with the same arguments.
 */
package unnamed;

public final class ThemeLambdaWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final long timeValue;
    public final xc7 config;
    public final kotlin.jvm.functions.Function2 callback;
    public final int flags;

    public ThemeLambdaWrapper(long timeValue, xc7 config, kotlin.jvm.functions.Function2 callback, int flags, int kind) {
        this.kind = kind;
        this.timeValue = timeValue;
        this.config = config;
        this.callback = callback;
        this.flags = flags;
    }

    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                w21 composer2 = (w21) composer;
                ((Integer) flags).getClass();
                zo8.c(this.timeValue, this.config, this.callback, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                w21 composer3 = (w21) composer;
                ((Integer) flags).getClass();
                androidx.compose.material3.internal.b.b(this.timeValue, this.config, this.callback, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
