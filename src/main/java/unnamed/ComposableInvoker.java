/*
 * Adapts a stored call into a Function2 that takes a Composer and an int. invoke derives changed
 * flags from the constant 1 and passes them, with the four captured values and the composer, to
 * the material3 function.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

public final class ComposableInvoker implements Function2 {
    public final long timestampMillis;
    public final Function0 content;
    public final boolean enabled;
    public final boolean visible;

    public ComposableInvoker(long timestampMillis, Function0 content, boolean enabled, boolean visible, int changed) {
        this.timestampMillis = timestampMillis;
        this.content = content;
        this.enabled = enabled;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int r = ComposerFlags.updateChangedFlags(1);
        long j = this.timestampMillis;
        Function0 function0 = this.content;
        boolean z = this.enabled;
        boolean z2 = this.visible;
        androidx.compose.material3.i.c(j, function0, z, z2, composer, r);
        // Function2 must return an Object, so Unit is returned.
        return kotlin.Unit.INSTANCE;
    }
}
