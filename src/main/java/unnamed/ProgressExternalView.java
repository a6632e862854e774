package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.evvitia.roboform.rf_access.RFAccessService;

/**
 * One class serves two overlays, and the constructor fixes which. Mode 0 is the progress overlay.
 * Mode 1 is the external button restored from a Bundle.
 */
public final class ProgressExternalView extends OverlayView {
    /**
     * Holds the progress binding in mode 0 and the button Rect in mode 1. Every cast of this field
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
        this.mode = 0;
    }

    public ProgressExternalView(RFAccessService rFAccessService, Bundle bundle) {
        super(rFAccessService, bundle);
        this.mode = 1;
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        switch (this.mode) {
            case 1:
                if (bundle != null) {
                    // A missing rect key gives 40,40,40,40, a Rect of zero width and height. A
                    // null bundle leaves the field null, and createView then throws.
                    this.boundRect = (Rect) BundleHelper.getParcelableOrDefault(bundle, "com.evvitia.roboform.rf_access.view.bundle_rect", new Rect(40, 40, 40, 40));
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
                ViewDataBinding2 inflated = BindingInflaters.inflate(layoutInflater, LayoutIds.accessibility_progress, null, false);
                // getClass() only forces a NullPointerException if inflation returned null.
                inflated.getClass();
                ViewDataBinding2 binding = (AccessibilityProgressBinding) inflated;
                // The binding is stored before the listeners are wired, because the checks below
                // read it back from this field.
                this.boundRect = binding;
                binding.root.addOnUnhandledKeyEventListener(new UnhandledKeyListener(this, 2));
                AccessibilityProgressBinding progressBinding = (AccessibilityProgressBinding) this.boundRect;
                if (progressBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                progressBinding.actionButton.setOnClickListener(new ClickRouter(20, this));
                ViewDataBinding2 rootBinding = (AccessibilityProgressBinding) this.boundRect;
                if (rootBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view = rootBinding.root;
                view.getClass();
                return view;
            default:
                View inflate = layoutInflater.inflate(LayoutIds.v_external_rf_button, null);
                Rect rect = (Rect) this.boundRect;
                if (rect != null) {
                    int right = rect.right;
                    int left = rect.left;
                    int bottom = rect.bottom;
                    int top = rect.top;
                    // The overlay is sized and centred on the rect. For 100,200,300,400 the size
                    // is 200x200 and the centre is 200,300.
                    int centerX = (right + left) / 2;
                    int centerY = (bottom + top) / 2;
                    // Status bar height comes from the platform dimen and is 0 when not found. The
                    // centre is raised by half of it, e.g. 12 px for a 24 px bar.
                    int identifier = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (identifier > 0) {
                        i = getContext().getResources().getDimensionPixelSize(identifier);
                    } else {
                        i = 0;
                    }
                    this.layoutParams = OverlayView.createLayoutParams(right - left, bottom - top, centerX, centerY - (i / 2), 8);
                    inflate.findViewById(ViewIds2.start).setOnClickListener(new ClickDispatcher4(10, this));
                    return inflate;
                }
                // Reached when onRestoreState got no bundle, so the rect was never set.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBoundRect");
                throw null;
        }
    }

    @Override
    public void onShown() {
        switch (this.mode) {
            case 1:
                super.onShown();
                // Animates from 0 to 48 dp in pixels over 500 ms. At densityDpi 320 that is 96 px.
                ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(0, (int) ((getContext().getResources().getDisplayMetrics().densityDpi / 160.0f) * 48.0f));
                valueAnimatorOfInt.addUpdateListener(new AnimationUpdateListener(6, this));
                valueAnimatorOfInt.setInterpolator(new DecelerateInterpolator());
                valueAnimatorOfInt.setDuration(500L);
                valueAnimatorOfInt.start();
                return;
            default:
                super.onShown();
                return;
        }
    }
}
