/*
 * Reacts to state changes of a sheet view according to kind, and onViewEvent does nothing. With
 * kind 1, state 5 cancels the target. Any other kind copies the mapped state into the
 * ScrollController's sheetState unless a locked value is set. Once the state is neither 1 nor 2,
 * any pending window size is posted to the root frame in a DispatchRunnable.
 */
package unnamed;

import android.view.View;

/**
 * kind selects the target type: 1 is jg0, and any other value is ScrollController (the adaptive
 * sheet's own callback, kind 0, stands in AdaptiveBottomSheetFragment). A mismatched target causes
 * a ClassCastException.
 */
public final class ViewEventHandler2 extends ViewCallback {
    public final int kind;
    public final Object target;

    public ViewEventHandler2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    private void ignoreViewForKind0(View view) {
    }

    private void ignoreViewForKind1(View view) {
    }

    private void ignoreViewForDefault(View view) {
    }

    @Override
    public final void onViewEvent(View view) {
        switch (this.kind) {
            case 0:
            case 1:
            default:
        }
    }

    @Override
    public final void onViewStateChanged(View bottomSheet, int newState) {

        switch (this.kind) {
            case 1:
                if (newState == 5) {
                    ((jg0) this.target).cancel();
                    break;
                }
                break;

            default:
                ScrollController scrollController = (ScrollController) this.target;
                StateValue stateValue = scrollController.sheetState;
                // A non-null lockedValue pins the state, so new states are not copied in.
                // StateValue.fromState may also return null, and then the value stays unchanged.
                if ((Integer) stateValue.lockedValue == null) {
                    Number num = StateValue.fromState(newState);
                    if (num != null) {
                        stateValue.value = num.intValue();
                    }
                }

                if (newState != 1 && newState != 2) {
                    // The pending size is read and cleared before posting, so each size is
                    // dispatched at most once.
                    PendingRef pending = scrollController.pendingSize;
                    WindowSize size = (WindowSize) pending.value;
                    pending.value = null;
                    if (size != null) {
                        // Posting defers the dispatch to the root frame's message queue instead of
                        // running it inside this callback.
                        scrollController.host.bottomFrame.rootFrame.post(new DispatchRunnable(8, scrollController, size));
                    }
                }
                break;
        }
    }
}
