/*
 * Callback that reruns one of fourteen composable calls with captured arguments, chosen by a
 * variant number. Each constructor stores up to three captured objects plus an int of changed
 * flags. invoke receives the composer and an Integer, casts the captured objects to the types that
 * variant's composable needs, and calls it with flags passed through ChangedFlags.update. Every
 * branch returns Unit.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.search.SearchComposablesKt;
import com.evvitia.roboform.search.SearchSettingsState;
import com.evvitia.roboform.services.fileimage.FileImageService;

public final class ComposableLambda2 implements PairCallback {
    /**
     * Selects the branch in invoke: 0 to 12 each have a branch, and any other value falls to the
     * search result row.
     */
    public final int variant;
    /**
     * Captured argument whose type depends on variant; a mismatch throws ClassCastException only
     * when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Changed bitmask for the target call; variants 4 and 8 pass it raw instead of through
     * ChangedFlags.update.
     */
    public final int flags;

    /**
     * General constructor; note that changed comes first and variant second.
     */
    public ComposableLambda2(int changed, int variant, Object first, Object second, Object third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object obj, Object p1) {
        int variant = this.variant;
        int changed = this.flags;
        Object third = this.third;
        Object second = this.second;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object first = this.first;
        switch (variant) {
            case 0:
                {
                    ContainerState state = (ContainerState) first;
                    ContainerStyle style = (ContainerStyle) second;
                    androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) third;
                    ComposeContext composer = (ComposeContext) obj;
                    ((Integer) p1).getClass();
                    // The Integer argument is only cast and null-checked above. The lowest bit is
                    // ORed into the captured flags before update, so captured 6 reaches update as
                    // 7.
                    ContainerComposables.container(state, style, content, composer, ChangedFlags.update(changed | 1));
                    return unit;
                }
            case 1:
                {
                    ContentSlot slot = (ContentSlot) first;
                    androidx.compose.runtime.g runtimeValue = (androidx.compose.runtime.g) second;
                    androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) third;
                    ComposeContext composer = (ComposeContext) obj;
                    ((Integer) p1).getClass();
                    SlotProviderComposables.provideSlot(slot, runtimeValue, content, composer, ChangedFlags.update(changed | 1));
                    return unit;
                }
            case 2:
                {
                    androidx.compose.material3.l materialValue = (androidx.compose.material3.l) first;
                    MutableState2 mutableState = (MutableState2) second;
                    androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) third;
                    ComposeContext composer = (ComposeContext) obj;
                    ((Integer) p1).getClass();
                    MaterialComposables.stateContent(materialValue, mutableState, content, composer, ChangedFlags.update(changed | 1));
                    return unit;
                }
            case 3:
                {
                    androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) third;
                    ComposeContext composer = (ComposeContext) obj;
                    ((Integer) p1).getClass();
                    // Here the low bit is ORed after update rather than before, and first and
                    // second go straight to the content lambda's g call.
                    content.g(first, second, composer, ChangedFlags.update(changed) | 1);
                    return unit;
                }
            case 4:
                {
                    ContentSlot slot = (ContentSlot) first;
                    SlotConfig config = (SlotConfig) second;
                    Callback4 callback = (Callback4) third;
                    ComposeContext composer = (ComposeContext) obj;
                    ((Integer) p1).getClass();
                    // Unlike most branches, the changed argument is update(1) and the captured
                    // flags go through unmodified as the last argument.
                    SlotComposables.slotCallback(slot, config, callback, composer, ChangedFlags.update(1), this.flags);
                    return unit;
                }
            case 5:
                {
                    SlotConfig config = (SlotConfig) first;
                    ContentSlot slot = (ContentSlot) second;
                    androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) third;
                    ComposeContext composer = (ComposeContext) obj;
                    ((Integer) p1).getClass();
                    SlotComposables.slotContent(config, slot, content, composer, ChangedFlags.update(changed | 1));
                    return unit;
                }
            case 6:
                {
                    PanelState state = (PanelState) first;
                    PanelConfig config = (PanelConfig) second;
                    NoArgCallback callback = (NoArgCallback) third;
                    ComposeContext composer = (ComposeContext) obj;
                    ((Integer) p1).intValue();
                    // intValue() has the same effect here as getClass() elsewhere: it throws on a
                    // null Integer, and its value is discarded.
                    PanelComposables.panel(state, config, callback, composer, ChangedFlags.update(changed | 1));
                    return unit;
                }
            case 7:
                {
                    View view = (View) first;
                    HostContext context = (HostContext) second;
                    NoArgCallback callback = (NoArgCallback) third;
                    ComposeContext composer = (ComposeContext) obj;
                    ((Integer) p1).intValue();
                    // The host view and its context are both captured at construction; the
                    // composer is the only live input.
                    ViewHostComposables.hostView(view, context, callback, composer, ChangedFlags.update(changed | 1));
                    return unit;
                }
            case 8:
                {
                    ComposableBlock block = (ComposableBlock) first;
                    ComposeContext composer = (ComposeContext) obj;
                    ((Integer) p1).getClass();
                    int updatedFlags = ChangedFlags.update(1);
                    // The captured key, flags and extra pass through unchanged, and only the
                    // changed argument is derived, from update(1).
                    BlockComposables.block(block, this.second, this.flags, this.third, composer, updatedFlags);
                    return unit;
                }
            case 9:
                {
                    KeyedContentProvider provider = (KeyedContentProvider) first;
                    androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) third;
                    ComposeContext composer = (ComposeContext) obj;
                    ((Integer) p1).getClass();
                    // The captured provider is the receiver, and second is handed to it as an
                    // untyped value.
                    provider.provide(second, content, composer, ChangedFlags.update(changed | 1));
                    return unit;
                }
            case 10:
                {
                    FocusItem item = (FocusItem) first;
                    FocusConfig config = (FocusConfig) second;
                    Callback4 callback = (Callback4) third;
                    ComposeContext composer = (ComposeContext) obj;
                    ((Integer) p1).intValue();
                    FocusComposables.focusItem(item, config, callback, composer, ChangedFlags.update(changed | 1));
                    return unit;
                }
            case 11:
                {
                    ContentHost host = (ContentHost) first;
                    androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) third;
                    ComposeContext composer = (ComposeContext) obj;
                    ((Integer) p1).getClass();
                    // Same pattern as variant 9: the captured host receives second and the content
                    // lambda.
                    host.host(second, content, composer, ChangedFlags.update(changed | 1));
                    return unit;
                }
            case 12:
                {
                    SearchSettingsState state = (SearchSettingsState) first;
                    Callback4 callback = (Callback4) second;
                    NoArgCallback onDismiss = (NoArgCallback) third;
                    ComposeContext composer = (ComposeContext) obj;
                    ((Integer) p1).getClass();
                    // Search settings panel: callback and onDismiss are captured with the state at
                    // construction.
                    SearchComposablesKt.settingsPanel(state, callback, onDismiss, composer, ChangedFlags.update(changed | 1));
                    return unit;
                }
            default:
                {
                    // Reached by any variant outside 0 to 12, such as 13 or -1; the captured
                    // values must be two Strings and a FileImageService.
                    String title = (String) first;
                    String subtitle = (String) second;
                    FileImageService imageService = (FileImageService) third;
                    ComposeContext composer = (ComposeContext) obj;
                    ((Integer) p1).getClass();
                    SearchComposablesKt.resultRow(title, subtitle, imageService, composer, ChangedFlags.update(changed | 1));
                    return unit;
                }
        }
    }

    /**
     * Fixes variant 4; the captured int comes from the last parameter, flags.
     */
    public ComposableLambda2(ContentSlot contentSlot, SlotConfig config, Callback4 callback, int changed, int flags) {
        this.variant = 4;
        this.first = contentSlot;
        this.second = config;
        this.third = callback;
        this.flags = flags;
    }

    /**
     * Fixes variant 2, with the captured changed value later ORed with 1 and updated by invoke.
     */
    public ComposableLambda2(androidx.compose.material3.l materialValue, MutableState2 mutableState, androidx.compose.runtime.internal.ComposableLambdaImpl content, int changed) {
        this.variant = 2;
        this.first = materialValue;
        this.second = mutableState;
        this.third = content;
        this.flags = changed;
    }

    /**
     * Fixes variant 3; content is kept in third so the two call arguments can occupy first and
     * second.
     */
    public ComposableLambda2(androidx.compose.runtime.internal.ComposableLambdaImpl content, Object firstArg, Object secondArg, int changed) {
        this.variant = 3;
        this.third = content;
        this.first = firstArg;
        this.second = secondArg;
        this.flags = changed;
    }

    /**
     * Fixes variant 8; key and extra land in second and third and changed in flags, all passed
     * straight through by invoke.
     */
    public ComposableLambda2(ComposableBlock block, Object key, int changed, Object extra, int defaults) {
        this.variant = 8;
        this.first = block;
        this.second = key;
        this.flags = changed;
        this.third = extra;
    }
}
