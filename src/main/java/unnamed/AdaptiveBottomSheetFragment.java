/*
 * Shows its content in a bottom sheet dialog that remembers the sheet's state across recreation
 * and can cap the sheet's width. onStart finds the dialog's design_bottom_sheet view and registers
 * the state callback. It then configures the BottomSheetBehavior, attaches a size observer to the
 * sheet's container and posts a SheetStateRunnable built from the remembered state. onStop and
 * onDestroyView both call releaseBottomSheet, which undoes that setup, so each start is paired
 * with a release. The remembered state lives in stateHolder, is saved to and restored from the
 * bundle under one key, and starts at 3 when nothing is saved.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evvitia.roboform.util.BottomSheetHeightPolicy;

import java.util.Objects;

import kotlin.Result;

public class AdaptiveBottomSheetFragment extends BottomSheetDialogFragment {
    public View bottomSheetView;
    public ViewSizeObserver bottomSheetObserver;
    public SheetStateRunnable layoutRunnable;
    /**
     * Shared by the callback, onCreate, onSaveInstanceState, onStart and releaseBottomSheet. Its
     * value survives a release and is the one written to the bundle.
     */
    public final StateValue stateHolder = new StateValue(3);
    /**
     * Keeps the last settled sheet state in stateHolder, unless a restore is pending (lockedValue
     * set) or the state is not one worth keeping.
     */
    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            StateValue holder = AdaptiveBottomSheetFragment.this.stateHolder;
            if (holder.lockedValue == null) {
                Integer num = StateValue.fromState(newState);
                if (num != null) {
                    holder.value = num;
                }
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };
    public final MaxWidthPolicy maxWidthPolicy = new MaxWidthPolicy(DimenRes.adaptive_bottom_sheet_max_width);
    public final BottomSheetHeightPolicy heightPolicy = BottomSheetHeightPolicy.CONTENT_SIZED;

    /**
     * Runs from both onStop and onDestroyView, so it can run twice in a row. Every step checks for
     * null first, so a second call only writes stateHolder's value back through set.
     */
    public final void releaseBottomSheet() {
        View view = this.bottomSheetView;
        if (view != null) {
            SheetStateRunnable runnable = this.layoutRunnable;
            if (runnable != null) {
                // Removes the posted runnable in case it has not run yet, so it cannot act on a
                // sheet that is being released.
                view.removeCallbacks(runnable);
            }
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(view);
            behavior.removeBottomSheetCallback(this.bottomSheetCallback);
        }
        this.layoutRunnable = null;
        this.bottomSheetView = null;
        this.stateHolder.set(this.stateHolder.get());
        ViewSizeObserver observer = this.bottomSheetObserver;
        if (observer != null) {
            observer.detach();
        }
        this.bottomSheetObserver = null;
    }

    /**
     * Can be overridden; onStart compares the result with CONTENT_SIZED to decide whether the
     * behavior fits to contents.
     */
    public BottomSheetHeightPolicy getHeightPolicy() {
        return this.heightPolicy;
    }

    /**
     * Can be overridden; a null result makes onStart skip the width observer entirely.
     */
    public MaxWidthPolicy getMaxWidthPolicy() {
        return this.maxWidthPolicy;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Built with requireContext and the fragment's theme, so calling this while the fragment
        // has no context throws IllegalStateException.
        Dialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(16);
        }
        return dialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Falls back to 3 both on first creation, when bundle is null, and when a saved bundle
        // lacks the key.
        this.stateHolder.set(bundle != null ? bundle.getInt("BOTTOM_SHEET_STATE_SAVED_INSTANCE_STATE", 3) : 3);
    }

    @Override
    public void onDestroyView() {
        releaseBottomSheet();
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Written under the same key that onCreate reads, so the value in stateHolder at save time
        // is what the next instance restores.
        bundle.putInt("BOTTOM_SHEET_STATE_SAVED_INSTANCE_STATE", this.stateHolder.get());
    }

    @Override
    public void onStart() {
        ViewSizeObserver sizeObserver;
        super.onStart();
        Dialog dialog = getDialog();
        // With no dialog or no sheet view, none of the setup below runs and bottomSheetView stays
        // null, so a later release skips the view steps.
        View findViewById = dialog != null ? dialog.findViewById(ViewIds.design_bottom_sheet) : null;
        if (findViewById != null) {
            this.bottomSheetView = findViewById;
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(findViewById);
            // addBottomSheetCallback keeps the callback from being added twice if onStart runs
            // again without a release in between.
            behavior.addBottomSheetCallback(this.bottomSheetCallback);
            // Once the sheet has been expanded, hiding it skips the collapsed state.
            behavior.setSkipCollapsed(true);
            behavior.setFitToContents(getHeightPolicy() == BottomSheetHeightPolicy.CONTENT_SIZED);
            // Anything thrown by setExpandedOffset(0) is caught and dropped, so the rest of the
            // setup still runs.
            try {
                behavior.setExpandedOffset(0);
            } catch (Throwable th) {
                new Result.Failure(th);
            }
            // Detached before it is replaced, so at most one observer watches the container when
            // onStart runs again.
            ViewSizeObserver previousObserver = this.bottomSheetObserver;
            if (previousObserver != null) {
                previousObserver.detach();
            }
            MaxWidthPolicy maxWidthPolicy = getMaxWidthPolicy();
            if (maxWidthPolicy != null) {
                // Read once per onStart and captured by the lambda, so every later width change
                // reuses this pixel value.
                int dimensionPixelSize = getResources().getDimensionPixelSize(maxWidthPolicy.dimen);
                // Observe the sheet's parent, or the root view when it has no parent view
                ViewParent parent = findViewById.getParent();
                View parentView = parent instanceof View ? (View) parent : null;
                View container = parentView == null ? findViewById.getRootView() : parentView;
                // Each new width of the container sizes the sheet to at most the policy's width.
                sizeObserver = new ViewSizeObserver(Objects.requireNonNull(container), (width, height) -> {
                    AssetFileUtils.applyFixedWidth(findViewById, width, dimensionPixelSize);
                    return kotlin.Unit.INSTANCE;
                });
                sizeObserver.attach();
            } else {
                // No policy: the sheet keeps its default width, and nothing observes it.
                sizeObserver = null;
            }
            this.bottomSheetObserver = sizeObserver;
            // Gets the sheet view, a delay that stateHolder derives from its current state, and
            // the behavior. It is kept in layoutRunnable so releaseBottomSheet can cancel it if it
            // has not run yet.
            SheetStateRunnable runnable = new SheetStateRunnable(this, findViewById, this.stateHolder.delayFor(this.stateHolder.get()), behavior, 0);
            // Posting defers the runnable to the view's message queue, so it runs after this setup
            // finishes.
            findViewById.post(runnable);
            this.layoutRunnable = runnable;
        }
    }

    @Override
    public void onStop() {
        // Releasing on stop means the next onStart redoes the whole setup from scratch.
        releaseBottomSheet();
        super.onStop();
    }
}
