/*
 * Stores the arguments of an animated popup call so it can be run again as a (Composer, Integer)
 * function. invoke ignores the passed integer and calls PopupComposables.animatedPopup with the
 * stored values and the given composer.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ComposeContentLambda implements ActionFunction {
    public final Function0 content;
    public final long popupId;
    public final WindowProperties host;
    public final androidx.compose.animation.core.a animationSpec;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl onExitFinished;
    public final int flags;

    public ComposeContentLambda(Function0 function0, long j, WindowProperties windowProperties, androidx.compose.animation.core.a animation, androidx.compose.runtime.internal.ComposableLambdaImpl lambda, int flags) {
        this.content = function0;
        this.popupId = j;
        this.host = windowProperties;
        this.animationSpec = animation;
        this.onExitFinished = lambda;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is OR-ed into the stored flags before updateChangedFlags, so flags 6 becomes 7,
        // and flags 7 stays 7.
        PopupComposables.animatedPopup(this.content, this.popupId, this.host, this.animationSpec, this.onExitFinished, composer, ComposerFlags.updateChangedFlags(this.flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
