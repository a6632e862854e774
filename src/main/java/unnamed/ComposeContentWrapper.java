package unnamed;

import kotlin.jvm.functions.Function2;

public final class ComposeContentWrapper implements Function2 {
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;
    public final Callback4 measurePolicy;
    public final ContentSlot startHandle;
    public final LayoutCoordinatesHolder owner;
    public final TextConstraints constraints;
    public final int minLines;
    public final int maxLines;
    public final TextFieldState2 state;
    public final TextFieldValueState layoutState;
    public final AnimationUtils2 selectionState;
    public final ContentSlot endHandle;
    public final ContentSlot cursorHandle;
    public final ContentSlot dragHandle;
    public final androidx.compose.foundation.relocation.a bringIntoView;
    public final androidx.compose.foundation.text.selection.f selectionRegistrar;
    public final boolean singleLine;
    public final boolean enabled;
    public final OffsetMapping textLayoutResult;
    public final ColorScheme colors;

    public ComposeContentWrapper(androidx.compose.runtime.internal.ComposableLambdaImpl content, LayoutCoordinatesHolder owner, TextConstraints constraints,
                                 int minLines, int maxLines, TextFieldState2 state, TextFieldValueState layoutState,
                                 AnimationUtils2 selectionState, ContentSlot startHandle, ContentSlot endHandle, ContentSlot cursorHandle,
                                 ContentSlot dragHandle, androidx.compose.foundation.relocation.a bringIntoView,
                                 androidx.compose.foundation.text.selection.f selectionRegistrar, boolean singleLine,
                                 boolean enabled, Callback4 measurePolicy, OffsetMapping textLayoutResult, ColorScheme colors) {
        this.content = content;
        this.owner = owner;
        this.constraints = constraints;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.state = state;
        this.layoutState = layoutState;
        this.selectionState = selectionState;
        this.startHandle = startHandle;
        this.endHandle = endHandle;
        this.cursorHandle = cursorHandle;
        this.dragHandle = dragHandle;
        this.bringIntoView = bringIntoView;
        this.selectionRegistrar = selectionRegistrar;
        this.singleLine = singleLine;
        this.enabled = enabled;
        this.measurePolicy = measurePolicy;
        this.textLayoutResult = textLayoutResult;
        this.colors = colors;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            androidx.compose.runtime.internal.ComposableLambdaImpl composable = ComposableLambdas.create(
                    -44346382,
                    new ContentLayout(
                            owner, constraints, minLines, maxLines, state, layoutState, selectionState,
                            startHandle, endHandle, cursorHandle, dragHandle, bringIntoView, selectionRegistrar,
                            singleLine, enabled, measurePolicy, textLayoutResult, colors
                    ),
                    composer
            );
            this.content.invoke(composable, composer, 6);
        } else {
            composer.skipCurrentGroup();
        }
        return kotlin.Unit.INSTANCE;
    }
}
