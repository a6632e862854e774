package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Posted on the sheet view by AdaptiveBottomSheetFragment.onStart: once the sheet is laid out it
 * puts the behaviour into the restored state and ends the restore.
 */
public final class SheetStateRunnable implements Runnable {
    public final AdaptiveBottomSheetFragment fragment;
    public final View sheet;
    public final int state;
    public final BottomSheetBehavior<View> behavior;
    public final int kind;

    public SheetStateRunnable(AdaptiveBottomSheetFragment fragment, View sheet, int state,
            BottomSheetBehavior<View> behavior, int kind) {
        this.fragment = fragment;
        this.sheet = sheet;
        this.state = state;
        this.behavior = behavior;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A sheet released in the meantime is left alone.
        if (fragment.bottomSheetView != sheet) {
            return;
        }
        fragment.layoutRunnable = null;
        behavior.setState(state);
        fragment.stateHolder.set(state);
    }
}
