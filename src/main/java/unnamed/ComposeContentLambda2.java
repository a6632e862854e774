/*
 * Acts as one composable lambda class that runs one of five bodies, picked by switchId. Each body
 * first checks the changed bits and skips its group when the composer allows it. Cases 0 and
 * default build a box layout node, and case 1 builds a padded row node. Those three follow the
 * same sequence: start a reusable node, create or reuse it, set its policy, locals, key hash and
 * modifier, run the content, then end the node. Case 2 provides a body text style, and case 3
 * hands a bottom sheet handle to a cancellation handler. Every case returns VoidResult.INSTANCE.
 */
package unnamed;

public final class ComposeContentLambda2 implements ActionFunction {
    /**
     * Its type depends on switchId: a String for 0, InsetValues for 1, TypeScale for 2,
     * CancellationHandler for 3 and StateHolder otherwise. A mismatch throws ClassCastException in
     * invoke.
     */
    public final Object capturedValue;
    /**
     * A ComposableLambdaImpl for every case except 3, where it is a BottomSheetHandle.
     */
    public final Object content;
    public final int switchId;

    public ComposeContentLambda2(int switchId, Object capturedValue, Object content) {
        this.switchId = switchId;
        this.capturedValue = capturedValue;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        UiComposer composer2 = (UiComposer) composer;
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        VoidResult unit = VoidResult.INSTANCE;
        Object obj = this.content;
        Object obj2 = this.capturedValue;
        // Any switchId other than 0 to 3 falls through to the default box-with-callback body.
        switch (this.switchId) {
            case 0:
                int $changed = ((Number) changed).intValue();
                String str = (String) obj2;
                // The second argument is false only when the low two bits equal 2, for example
                // changed = 2 (binary 10). When shouldExecute returns false, the whole group is
                // skipped instead of recomposed.
                if (!composer2.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    composer2.skipToGroupEnd();
                } else {
                    // The remembered StateQueryFunction is keyed on str. It is rebuilt only when
                    // str changed or the slot is still EMPTY on first composition; otherwise the
                    // cached instance is reused.
                    boolean keyChanged = composer2.changed(str);
                    Object it = composer2.rememberedValue();
                    if (keyChanged || it == ComposerSlots.EMPTY) {
                        it = new StateQueryFunction(str, 2);
                        composer2.updateRememberedValue(it);
                    }
                    ModifierElement composeView = ConfigModifiers.configure(modifier, (UnaryFunction) it);
                    androidx.compose.runtime.internal.ComposableLambdaImpl content2 = (androidx.compose.runtime.internal.ComposableLambdaImpl) obj;
                    // The box measure policy uses boxAlignment with false as its second argument.
                    // The default case builds the same policy.
                    LayoutPolicy materialize = BoxMeasurePolicies.create(Alignments.boxAlignment, false);
                    int currentCompositeKeyHash = ComposeUtils.getCompositeKeyHash(composer2);
                    LocalsMap currentCompositionLocalMap = composer2.currentLocals();
                    ModifierElement materialized = androidx.compose.ui.b.c(composer2, composeView);
                    UiNodeHolder.COMPANION.getClass();
                    FactoryFunction factory = androidx.compose.ui.node.b.b;
                    // When the composer is inserting, a new node is created from the factory;
                    // otherwise the existing node at this position is reused.
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    // Properties are set in order: measure policy, composition locals, key hash,
                    // then the materialized modifier, before the content runs inside the node.
                    NodeUpdater.set(composer2, androidx.compose.ui.node.b.e, materialize);
                    NodeUpdater.set(composer2, androidx.compose.ui.node.b.d, currentCompositionLocalMap);
                    ActionFunction setCompositeKeyHash = androidx.compose.ui.node.b.f;
                    // The key hash is written only on insert or when the remembered value differs
                    // from the current hash, which avoids redundant updates on recomposition.
                    if (composer2.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                        CompositionHelpers.applyCompositeKeyHash(currentCompositeKeyHash, composer2, currentCompositeKeyHash, setCompositeKeyHash);
                    }
                    NodeUpdater.set(composer2, androidx.compose.ui.node.b.c, materialized);
                    // The child content runs inside the open node, which endNode then closes.
                    content2.invoke(composer2, Integer.valueOf(0));
                    composer2.endNode(true);
                }
                return unit;
            case 1:
                int $changed2 = ((Number) changed).intValue();
                if (!composer2.shouldExecute($changed2 & 1, ($changed2 & 3) != 2)) {
                    composer2.skipToGroupEnd();
                } else {
                    // Horizontal padding itemHeight and vertical padding iconSize are applied
                    // first. The captured InsetValues are then added on top.
                    ModifierElement composeView2 = PaddingFactory.apply(PaddingModifiers.paddingHorizontalVertical(modifier, DialogDimens.itemHeight, DialogDimens.iconSize), (InsetValues) obj2);
                    AlignmentSpec alignment = Alignments.rowAlignment;
                    androidx.compose.runtime.internal.ComposableLambdaImpl content3 = (androidx.compose.runtime.internal.ComposableLambdaImpl) obj;
                    RowLayoutPolicy materialize2 = RowPolicies.create(Arrangements.defaultArrangement, alignment, composer2, 54);
                    int currentCompositeKeyHash2 = ComposeUtils.getCompositeKeyHash(composer2);
                    LocalsMap currentCompositionLocalMap2 = composer2.currentLocals();
                    ModifierElement materialized2 = androidx.compose.ui.b.c(composer2, composeView2);
                    UiNodeHolder.COMPANION.getClass();
                    FactoryFunction factory2 = androidx.compose.ui.node.b.b;
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(factory2);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdater.set(composer2, androidx.compose.ui.node.b.e, materialize2);
                    NodeUpdater.set(composer2, androidx.compose.ui.node.b.d, currentCompositionLocalMap2);
                    ActionFunction setCompositeKeyHash2 = androidx.compose.ui.node.b.f;
                    if (composer2.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(currentCompositeKeyHash2))) {
                        CompositionHelpers.applyCompositeKeyHash(currentCompositeKeyHash2, composer2, currentCompositeKeyHash2, setCompositeKeyHash2);
                    }
                    NodeUpdater.set(composer2, androidx.compose.ui.node.b.c, materialized2);
                    // The row content receives the row scope as its receiver.
                    content3.invoke(RowScopeHolder.INSTANCE, composer2, 6);
                    composer2.endNode(true);
                }
                return unit;
            case 2:
                int $changed3 = ((Number) changed).intValue();
                if (!composer2.shouldExecute($changed3 & 1, ($changed3 & 3) != 2)) {
                    composer2.skipToGroupEnd();
                } else {
                    // Wraps the content so it renders with the bodyLarge style of the captured
                    // TypeScale.
                    TextStyles.provide(((TypeScale) obj2).bodyLarge, (androidx.compose.runtime.internal.ComposableLambdaImpl) obj, composer2, 0);
                }
                return unit;
            case 3:
                int $changed4 = ((Number) changed).intValue();
                if (!composer2.shouldExecute($changed4 & 1, ($changed4 & 3) != 2)) {
                    composer2.skipToGroupEnd();
                } else {
                    // In this case content holds the sheet state rather than a lambda, and the
                    // captured handler renders with it.
                    BottomSheetHandle bottomSheetState = (BottomSheetHandle) obj;
                    ((CancellationHandler) obj2).invoke(bottomSheetState, composer2, 6);
                }
                return unit;
            default:
                int $changed5 = ((Number) changed).intValue();
                if (!composer2.shouldExecute($changed5 & 1, ($changed5 & 3) != 2)) {
                    composer2.skipToGroupEnd();
                } else {
                    StateHolder errorState = (StateHolder) obj2;
                    // This remembered StateUpdateFunction has no key, so it is created once on
                    // first composition and reused for as long as the group lives, even if
                    // errorState changes.
                    Object obj3 = composer2.rememberedValue();
                    if (obj3 == ComposerSlots.EMPTY) {
                        obj3 = new StateUpdateFunction(errorState, 6);
                        composer2.updateRememberedValue(obj3);
                    }
                    ModifierElement composeView3 = CallbackModifiers.withCallback(modifier, (UnaryFunction) obj3);
                    androidx.compose.runtime.internal.ComposableLambdaImpl content4 = (androidx.compose.runtime.internal.ComposableLambdaImpl) obj;
                    LayoutPolicy materialize3 = BoxMeasurePolicies.create(Alignments.boxAlignment, false);
                    int currentCompositeKeyHash3 = ComposeUtils.getCompositeKeyHash(composer2);
                    LocalsMap currentCompositionLocalMap3 = composer2.currentLocals();
                    ModifierElement materialized3 = androidx.compose.ui.b.c(composer2, composeView3);
                    UiNodeHolder.COMPANION.getClass();
                    FactoryFunction factory3 = androidx.compose.ui.node.b.b;
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(factory3);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdater.set(composer2, androidx.compose.ui.node.b.e, materialize3);
                    NodeUpdater.set(composer2, androidx.compose.ui.node.b.d, currentCompositionLocalMap3);
                    ActionFunction setCompositeKeyHash3 = androidx.compose.ui.node.b.f;
                    if (composer2.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(currentCompositeKeyHash3))) {
                        CompositionHelpers.applyCompositeKeyHash(currentCompositeKeyHash3, composer2, currentCompositeKeyHash3, setCompositeKeyHash3);
                    }
                    NodeUpdater.set(composer2, androidx.compose.ui.node.b.c, materialized3);
                    content4.invoke(composer2, Integer.valueOf(0));
                    composer2.endNode(true);
                }
                return unit;
        }
    }
}
