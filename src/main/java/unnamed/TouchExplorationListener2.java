/*
 * Copies each touch-exploration change reported by the accessibility manager into
 * touchExplorationState, which starts at false and takes every new value.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationListener2 implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final MutableState2 touchExplorationState = androidx.compose.runtime.f.h(Boolean.FALSE);

    @Override
    public final void onTouchExplorationStateChanged(boolean touchExplorationEnabled) {
        ((ObservableState)this.touchExplorationState).setValue(Boolean.valueOf(touchExplorationEnabled));
    }
}
