/*
 * Composable body that takes a Composer and an int of change flags. It either emits the content,
 * wrapped in a composition-local provider for owner, or skips the whole group.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda3 implements Function2 {
    public final ScopeState owner;
    public final long timestamp;
    public final boolean enabled;
    public final ContentSlot content;
    public final HeaderSlot header;

    public ComposeContentLambda3(ScopeState scopeState, long l, boolean z, ContentSlot contentSlot, HeaderSlot headerSlot) {
        this.owner = scopeState;
        this.timestamp = l;
        this.enabled = z;
        this.content = contentSlot;
        this.header = headerSlot;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The low bits of the flags decide whether this group runs. When the check fails, the
        // group is skipped and the output from the last composition stays in place.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            CompositionLocals.provide(androidx.compose.ui.platform.m.s.a(this.owner), ComposableLambdas.remember(1260045569, new ContentComposable(this.timestamp, this.enabled, this.content, this.header), composer), composer, 56);
        } else {
            // Skipping must still close the group, so the composer's group structure stays
            // balanced.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
