/*
 * Captures thirteen arguments at construction. Each time it is invoked as a two-argument function,
 * it forwards all of them, together with the composer, to androidx.compose.material3.i.a and
 * returns kotlin.Unit. The second invoke argument is only null-checked; the flag that is actually
 * passed on is recomputed from a constant. The fields are final and set once, so one instance
 * always makes the same call.
 */
package unnamed;

public final class ComponentComposable implements kotlin.jvm.functions.Function2{
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;
    public final WindowProperties contentPadding;
    public final long containerColor;
    public final long contentColor;
    public final androidx.compose.material3.k colors;
    public final float elevation;
    public final boolean enabled;
    public final long disabledColor;
    public final ContentSlot interactionSource;
    public final BorderSpec border;
    public final kotlin.jvm.functions.Function2 leadingIcon;
    public final kotlin.jvm.functions.Function2 trailingIcon;
    public final kotlin.jvm.functions.Function0 shape;
    /**
     * The trailing int parameter is not stored or read anywhere in this class.
     */
    public ComponentComposable(kotlin.jvm.functions.Function0 shape, ContentSlot interactionSource, androidx.compose.material3.k colors, float elevation, boolean enabled, BorderSpec border, long containerColor, long contentColor, long disabledColor, kotlin.jvm.functions.Function2 leadingIcon, kotlin.jvm.functions.Function2 trailingIcon, WindowProperties contentPadding, androidx.compose.runtime.internal.ComposableLambdaImpl content, int unused){
        this.shape = shape;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.elevation = elevation;
        this.enabled = enabled;
        this.border = border;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.disabledColor = disabledColor;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.contentPadding = contentPadding;
        this.content = content;
    }
    @Override
    public final Object invoke(Object composerObj, Object compilerFlagObj){
        // Throws ClassCastException if the first argument is not a w21.
        w21 composer = (w21)composerObj;
        ((Integer)compilerFlagObj).getClass();
        // The changed flag comes from updateChangedFlags(1) and not from the incoming argument, so
        // callers cannot influence it.
        int changedFlag = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // The argument order must match the callee exactly. The three adjacent long colors and the
        // two kotlin.jvm.functions.Function2 icons share types, so swapping any of them still compiles.
        androidx.compose.material3.i.a(this.shape, this.interactionSource, this.colors, this.elevation, this.enabled, this.border, this.containerColor, this.contentColor, this.disabledColor, this.leadingIcon, this.trailingIcon, this.contentPadding, this.content, composer, changedFlag);
        return kotlin.Unit.INSTANCE;
    }
}
