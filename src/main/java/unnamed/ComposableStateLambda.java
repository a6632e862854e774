/*
 * Builds a content chain for a composable. One EventEmitter is kept across recompositions in the
 * composer's remembered slot, the state is wrapped with that emitter, and a NodeElement is
 * appended that carries the enabled and visible flags, the colors and the action callback. The
 * untyped invoke arguments are cast to ContentSlot and SlotComposer, and the work runs inside a
 * composer group.
 */
package unnamed;

public final class ComposableStateLambda implements CancellationHandler {
    public final SessionFactory state;

    public final ColorSpec colors;
    public final boolean visible;
    public final boolean enabled;

    public final ActionCallback callback;

    public ComposableStateLambda(SessionFactory state, boolean enabled,
                                 boolean visible,
                                  ColorSpec colors,
                                  ActionCallback callback) {
        this.state = state;
        this.enabled = enabled;
        this.visible = visible;
        this.colors = colors;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composedArg, Object composerArg,
                                     Object changedArg) {
        ContentSlot composed = (ContentSlot) composedArg;
        SlotComposer composer = (SlotComposer) composerArg;
        ((Number) changedArg).intValue();

        // This group key and the endGroup call below must stay paired so remembered slots line up
        // between compositions.
        composer.startGroup(-1525724089);
        // An unfilled slot yields RememberSentinel.EMPTY, and only that case stores a new emitter.
        Object rememberedObj = composer.rememberedValue();

        // create the emitter once and keep it across recompositions
        if ( rememberedObj == RememberSentinel.EMPTY) {
            rememberedObj = new EventEmitter();
            composer.updateRememberedValue(rememberedObj);
        }
        EventEmitter emitter = (EventEmitter) rememberedObj;

        ContentSlot result;
        // The same emitter instance goes to wrapNullable and to the NodeElement, so the wrapped
        // state and the node share it.
        ContentSlot composed2 = FlowUtils.wrapNullable(emitter, this.state);
        ColorSpec colorSpec = colors;
        ActionCallback onAction = callback;
        boolean isEnabled = enabled;
        boolean isVisible = visible;
        result = composed2.then(new NodeElement(isEnabled, emitter, null,
                isVisible, colorSpec, onAction));

        composer.endGroup(false);
        return result;
    }


}
