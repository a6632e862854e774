/*
 * Hosts Compose content in an Android view by keeping the composable to render in a MutableState
 * that starts as EmptyContent.content. a runs the current lambda or skips to the group end, then
 * registers a restart block so recomposition can call it again.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import android.content.Context;

public final class ComposeHostView extends androidx.compose.ui.platform.a {

    public final MutableState content = androidx.compose.runtime.f.h(EmptyContent.content);
    public boolean shouldCreateComposition;

    public ComposeHostView(Context context) {
        super(context);
    }

    @Override
    public final boolean getShouldCreateCompositionOnAttachedToWindow() {
        return this.shouldCreateComposition;
    }

    @Override
    public final void a(int i, Composer composer) {
        composer.startRestartGroup(576708319);
        // With i of 0 and an unchanged view, i2 is 2, so the second argument is false and
        // shouldExecute may skip the content.
        int i2 = (composer.changed(this) ? 4 : 2) | i;
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            ((Function2) ((StateImpl) content).getValue()).invoke(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateBlock = new DispatchLambda(i, 26, this);
        }
    }
}
