/*
 * Composable body that gives a nested lambda a content color and the default text style. On invoke
 * it reads the text style from the composition local SharedConfigHolder.config and wraps padding
 * and content in a composable lambda. It then calls ThemeProviders.provideColorAndTextStyle, or
 * skips to the group end when the composer says nothing changed.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ThemedSurfaceContent implements Function2 {
    public final long color;
    public final PaddingValues padding;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    public ThemedSurfaceContent(long color, PaddingValues paddingValues,
            androidx.compose.runtime.internal.ComposableLambdaImpl content) {
        this.color = color;
        this.padding = paddingValues;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The low two bits of changed record whether inputs changed. The value 2 means nothing
        // did, which lets the composer skip this body.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            TextStyle style = ((TextConstraints) composer.consume(SharedConfigHolder.config)).defaultTextStyle;
            androidx.compose.runtime.internal.ComposableLambdaImpl body = ComposableLambdas.composableLambda(417635459,
                    new ComposeContentLambda2(1, padding, content), composer);
            ThemeProviders.provideColorAndTextStyle(color, style, body, composer, 384);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
