package unnamed;

public final class MaterialContentLambda implements BinaryFunction {
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;
    public final ContentSlot colors;
    public final ck0 colorScheme;
    public final int changed;
    public final int changedFlags;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 modifier;
    public final BorderSpec interactionSource;
    public final h15 textStyle;

    public MaterialContentLambda(kotlin.jvm.functions.Function0 modifier, ContentSlot colors, boolean enabled, BorderSpec interactionSource, ck0 colorScheme, h15 textStyle, androidx.compose.runtime.internal.ComposableLambdaImpl content, int changed, int changedFlags) {
        this.modifier = modifier;
        this.colors = colors;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.colorScheme = colorScheme;
        this.textStyle = textStyle;
        this.content = content;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        w21 composer = (w21) composerArg;
        ((Integer) changedArg).getClass();
        int updatedChanged = ComposerFlags.updateChangedFlags(changed | 1);
        androidx.compose.material3.a.b(modifier, colors, enabled, interactionSource, colorScheme, textStyle, content, composer, updatedChanged, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
