/*
 * One class serves two overlays, chosen by constructor. Mode 0 shows a progress panel with a close
 * button; mode 1 shows a small button placed over a rectangle restored from a Bundle, which then
 * grows in with an animation. The mode field picks the branch in every override, and boundRect
 * changes meaning with it. For mode 1, onRestoreState must fill boundRect before createView runs.
 * createView then sizes and centres the overlay on that rectangle, raised by half the status bar
 * height, and onShown animates the button from 0 to 48 dp.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.evvitia.roboform.rf_access.RFAccessService;

public final class ProgressExternalView extends OverlayView {
    /**
     * Holds the progress view in mode 0 and the button Rect in mode 1. Every cast of this field
     * must match the mode.
     */
    public Object boundRect;
    public final int mode;

    @Override
    public final String getViewName() {
        switch (this.mode) {
            case 0:
                return "ProgressExternalView";
            default:
                return "com.evvitia.roboform.rf_access.view.test_bound_external_view_tag";
        }
    }

    public ProgressExternalView(RFAccessService rFAccessService) {
        super(rFAccessService);
        // Mode 0 is the progress overlay; boundRect becomes the inflated view in createView.
        this.mode = 0;
    }

    public ProgressExternalView(RFAccessService rFAccessService, Bundle bundle) {
        super(rFAccessService, bundle);
        // Mode 1 is the external button overlay, whose bounds come from the bundle.
        this.mode = 1;
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        switch (this.mode) {
            case 1:
                // A null bundle leaves boundRect unset, which later makes createView throw.
                if (bundle != null) {
                    // The fallback argument Rect(40, 40, 40, 40) has left equal to right and top
                    // equal to bottom, so it has zero width and height.
                    this.boundRect = BundleValues.get(bundle, "com.evvitia.roboform.rf_access.view.bundle_rect", new Rect(40, 40, 40, 40));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final View createView(Context context, LayoutInflater layoutInflater) {
        int i;
        switch (this.mode) {
            case 0:
                View view = layoutInflater.inflate(LayoutIds.accessibility_progress, null);
                this.boundRect = view;
                view.addOnUnhandledKeyEventListener(new UnhandledKeyListener(this, 2));
                // The action button closes the progress overlay.
                view.findViewById(com.evvitia.roboform.R.id.action_button).setOnClickListener(v -> detachView());
                return view;
            default:
                View inflate = layoutInflater.inflate(LayoutIds.v_external_rf_button, null);
                Rect rect = (Rect) this.boundRect;
                if (rect != null) {
                    int right = rect.right;
                    int left = rect.left;
                    int bottom = rect.bottom;
                    int top = rect.top;
                    // Example: left 100, top 200, right 300 and bottom 400 give a 200 by 200
                    // overlay centred at (200, 300).
                    int centerX = (right + left) / 2;
                    int centerY = (bottom + top) / 2;
                    // Looks up the platform's status_bar_height dimension by name; a result of 0
                    // means it was not found, and no correction is made.
                    int identifier = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (identifier > 0) {
                        i = getContext().getResources().getDimensionPixelSize(identifier);
                    } else {
                        i = 0;
                    }
                    // The centre is raised by half the status bar height; with a 24 px bar the
                    // example's centre moves from y 300 to 288.
                    this.layoutParams = OverlayView.createLayoutParams(right - left, bottom - top, centerX, centerY - (i / 2), 8);
                    inflate.findViewById(ViewIds2.start).setOnClickListener(v -> detachView());
                    return inflate;
                }
                // Reached when boundRect is still null; the Kotlin intrinsic throws, so the throw
                // null after it never runs.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBoundRect");
                throw null;
        }
    }

    @Override
    public void onShown() {
        switch (this.mode) {
            case 1:
                super.onShown();
                // densityDpi / 160 turns dp into pixels, so the end size is 48 dp; at 480 dpi that
                // is 3 × 48 = 144 px.
                ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(0, (int) ((getContext().getResources().getDisplayMetrics().densityDpi / 160.0f) * 48.0f));
                // Each frame sizes the start view to the animated value.
                valueAnimatorOfInt.addUpdateListener(animator -> {
                    int size = (Integer) animator.getAnimatedValue();
                    View overlay = this.overlayView;
                    // A null overlay view skips the frame rather than failing.
                    if (overlay != null) {
                        View start = overlay.findViewById(ViewIds2.start);
                        ViewGroup.LayoutParams params = start.getLayoutParams();
                        params.height = size;
                        params.width = size;
                        start.setLayoutParams(params);
                        start.requestLayout();
                    }
                });
                valueAnimatorOfInt.setInterpolator(new DecelerateInterpolator());
                // The growth takes 500 ms and slows toward the end.
                valueAnimatorOfInt.setDuration(500L);
                valueAnimatorOfInt.start();
                return;
            default:
                super.onShown();
                return;
        }
    }
}
