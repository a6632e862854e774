/*
 * Responds when touch exploration is turned on by acting on the view of a scroll-hiding behavior.
 * Kind 0 casts the behavior to HideBottomViewOnScrollBehavior and calls e(view); any other kind
 * casts it to HideViewOnScrollBehavior and calls f(view). Both act only when the behavior's j
 * field equals 1, and turning exploration off does nothing.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final int kind;
    public final CoordinatorBehavior behavior;
    public final View view;

    /**
     * The behavior must be an instance of the class that kind selects, or
     * onTouchExplorationStateChanged throws ClassCastException.
     */
    public TouchExplorationListener(CoordinatorBehavior coordinatorBehavior, View view, int i) {
        this.kind = i;
        this.behavior = coordinatorBehavior;
        this.view = view;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean z) {
        switch (this.kind) {
            case 0:
                int i = HideBottomViewOnScrollBehavior.l;
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) this.behavior;
                // Example: z true with j 2 leaves the view alone, while z true with j 1 calls
                // e(view).
                if (z && hideBottomViewOnScrollBehavior.j == 1) {
                    hideBottomViewOnScrollBehavior.e(this.view);
                    break;
                }
                break;
            default:
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) this.behavior;
                if (z && hideViewOnScrollBehavior.j == 1) {
                    hideViewOnScrollBehavior.f(this.view);
                    break;
                }
                break;
        }
    }
}
