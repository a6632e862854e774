package unnamed;

import androidx.compose.ui.focus.FocusStateImpl;

public final class FocusStateHolder extends LayoutNode implements FocusStateListener {
    public Callback4 onFocusChanged;
    public FocusStateImpl focusState;

    @Override
    public final void onFocusStateChanged(FocusStateImpl newState) {
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.focusState, newState)) {
            this.focusState = newState;
            onFocusChanged.invoke(newState);
        }
    }
}
