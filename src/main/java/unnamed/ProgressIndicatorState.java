/*
 * Captures the arguments of one material3 composable call so it can be run later as a two-argument
 * function. invoke takes a composer and an Integer. It forwards every captured value, the composer
 * and flags from ComposerFlags.changedFlags(71) to androidx.compose.material3.i.b, then returns
 * Unit.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class ProgressIndicatorState implements kotlin.jvm.functions.Function2 {
    public final float progress;
    public final Callback4 stateHolder;
    public final kotlin.jvm.functions.Function0 state;
    public final androidx.compose.animation.core.a animationSpec;
    public final long startOffset;
    public final androidx.compose.material3.k colorScheme;
    public final CoroutineScope scope;
    public final long endOffset;
    public final BorderSpec shapeSpec;
    public final float threshold;
    public final kotlin.jvm.functions.Function2 footer;
    public final ContentSlot flow;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl lambdaContent;
    public final kotlin.jvm.functions.Function2 content;
    public final boolean enabled;

    public ProgressIndicatorState(androidx.compose.animation.core.a animationSpec, CoroutineScope scope, kotlin.jvm.functions.Function0 state, Callback4 stateHolder, ContentSlot flow, androidx.compose.material3.k colorScheme, float threshold, boolean enabled, BorderSpec shapeSpec, long startOffset, long endOffset, float progress, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function2 footer, androidx.compose.runtime.internal.ComposableLambdaImpl lambdaContent, int changed) {
        this.animationSpec = animationSpec;
        this.scope = scope;
        this.state = state;
        this.stateHolder = stateHolder;
        this.flow = flow;
        this.colorScheme = colorScheme;
        this.threshold = threshold;
        this.enabled = enabled;
        this.shapeSpec = shapeSpec;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.progress = progress;
        this.content = content;
        this.footer = footer;
        this.lambdaContent = lambdaContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast: the first must be a w21 and the second an Integer, or a
        // ClassCastException is thrown; the integer's value is not passed on.
        w21 composer = (w21) obj;
        ((Integer) obj2).intValue();
        // Arguments are forwarded in the constructor's order, with the composer and the computed
        // flags appended last.
        androidx.compose.material3.i.b(this.animationSpec, this.scope, this.state, this.stateHolder, this.flow, this.colorScheme, this.threshold, this.enabled, this.shapeSpec, this.startOffset, this.endOffset, this.progress, this.content, this.footer, this.lambdaContent, composer, ComposerFlags.changedFlags(71));
        return kotlin.Unit.INSTANCE;
    }
}
