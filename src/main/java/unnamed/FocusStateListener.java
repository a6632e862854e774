package unnamed;

import androidx.compose.ui.focus.FocusStateImpl;

public interface FocusStateListener extends NodeListener {
    void onFocusStateChanged(FocusStateImpl focusStateImpl);
}
