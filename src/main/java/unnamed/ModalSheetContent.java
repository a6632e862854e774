/*
 * Composable lambda body for a modal bottom sheet. It captures every sheet argument in final
 * fields. When invoked with a composer and a changed mask, it emits one box layout node whose
 * modifier adds padding and remembered semantics. Inside that node it first calls
 * androidx.compose.material3.i.c with the container color, the modifier callback, a visibility
 * flag and the dismiss-on-outside-click setting. It then calls androidx.compose.material3.i.b with
 * the remaining fields and the content slots. When the composer reports nothing to run, it skips
 * the group instead.
 */
package unnamed;

import androidx.compose.material3.SheetValue;

import kotlinx.coroutines.CoroutineScope;

public final class ModalSheetContent implements TwoArgCallback {
    public final long containerColor;
    public final NoArgCallback modifier;
    public final androidx.compose.material3.k sheetState;
    public final SheetProperties sheetProperties;
    public final androidx.compose.animation.core.a animationSpec;
    public final CoroutineScope scope;
    public final Callback4 onStateChange;
    public final ContentSlot sheetModifier;
    public final float shadowElevation;
    public final boolean dismissible;
    public final BorderSpec shape;
    public final long contentColor;
    public final long scrimColor;
    public final TwoArgCallback dragHandle;
    public final TwoArgCallback sheetContent;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    public ModalSheetContent(long containerColor, NoArgCallback modifier, androidx.compose.material3.k sheetState,
            SheetProperties sheetProperties, androidx.compose.animation.core.a animationSpec, CoroutineScope scope,
            Callback4 onStateChange, ContentSlot sheetModifier, float shadowElevation, boolean dismissible,
            BorderSpec shape, long contentColor, long scrimColor, TwoArgCallback dragHandle,
            TwoArgCallback sheetContent, androidx.compose.runtime.internal.ComposableLambdaImpl content) {
        this.containerColor = containerColor;
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.sheetProperties = sheetProperties;
        this.animationSpec = animationSpec;
        this.scope = scope;
        this.onStateChange = onStateChange;
        this.sheetModifier = sheetModifier;
        this.shadowElevation = shadowElevation;
        this.dismissible = dismissible;
        this.shape = shape;
        this.contentColor = contentColor;
        this.scrimColor = scrimColor;
        this.dragHandle = dragHandle;
        this.sheetContent = sheetContent;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        // The second argument is the changed bitmask. Only its low two bits matter: bit 0 and
        // whether the pair differs from 2 are passed to shouldExecute.
        int changed = ((Number) obj2).intValue();
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            ContentSlot paddedModifier = ModifierFactory.composed(PaddingModifiers.both, new CountRowsAction(26));
            // The semantics block is created only when the slot is still empty, so later
            // recompositions reuse the same instance.
            Object remembered = composer.rememberedValue();
            if (remembered == ComposerDefaults.Empty) {
                remembered = new IndexedFunction(16);
                composer.updateRememberedValue(remembered);
            }
            ContentSlot animateSizeForBottomSheet = ModifierExtensions.semantics(paddedModifier, (Callback4) remembered);
            LayoutMeasurePolicy box = ContextMenuDefaults.resolveOverride(TypedHolder2.BoxAlignment, false);
            int compoundKeyHash = ComposerKeys.compoundKeyHash(composer);
            LocalValueMap currentCompositionLocalMap = composer.currentCompositionLocalMap();
            ContentSlot resolvedModifier = androidx.compose.ui.b.c(composer, animateSizeForBottomSheet);
            NoArgCallback constructor = androidx.compose.ui.node.b.b;
            composer.startNode();
            // A new node is created from the constructor on first insertion; otherwise the node
            // already in place is reused and only updated by the setters below.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, androidx.compose.ui.node.b.e, box);
            NodeUpdater.set(composer, androidx.compose.ui.node.b.d, currentCompositionLocalMap);
            TwoArgCallback setCompositeKeyHash = androidx.compose.ui.node.b.f;
            // The key hash is applied when the node is new or the remembered value no longer
            // equals the current hash. This skips the write when it has not changed.
            if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                Logger2.applyNode(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash);
            }
            NodeUpdater.set(composer, androidx.compose.ui.node.b.c, resolvedModifier);
            androidx.compose.material3.k sheetState = this.sheetState;
            // visible is true for every sheet value except Hidden. The same sheet state instance
            // is passed on to the second call.
            boolean visible = (SheetValue) sheetState.d.h.getValue() != SheetValue.Hidden;
            boolean dismissOnClickOutside = this.sheetProperties.dismissOnClickOutside;
            androidx.compose.material3.i.c(this.containerColor, this.modifier, visible, dismissOnClickOutside, composer, 0);
            // The literal 0.0F and the trailing 70 are fixed arguments. The composer passed to
            // this lambda is forwarded, so both calls emit into the box node opened above.
            androidx.compose.material3.i.b(this.animationSpec, this.scope, this.modifier, this.onStateChange, this.sheetModifier, sheetState, this.shadowElevation, this.dismissible, this.shape, this.contentColor, this.scrimColor, 0.0F, this.dragHandle, this.sheetContent, this.content, composer, 70);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // Returns Unit, the value expected from the Kotlin two-argument function this class
        // implements.
        return kotlin.Unit.INSTANCE;
    }
}
