/*
 * Drag callback for SwipeDismissBehavior that moves a view sideways and dismisses it or snaps it
 * back. Capture records the pointer and the starting left edge. Clamping keeps the view within one
 * view width of that edge, in the directions allowed by behavior.e and the layout direction.
 * Moving fades the view by distance. Release picks a target from velocity or distance and either
 * animates there or hides the view at once. activePointerId is -1 whenever no drag is held.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissDragCallback extends BundleBuilder {
    public int activePointerId;
    public int startLeft;
    public final SwipeDismissBehavior behavior;

    public SwipeDismissDragCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
        this.activePointerId = -1;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left) {
        // A layout direction of 1 is right-to-left. Value 0 allows movement toward the reading
        // end, value 1 allows the opposite way, and any other value allows both. For example, with
        // startLeft 100, width 300, value 0 and left-to-right, the range is 100 to 400, so a left
        // of -50 clamps to 100.
        boolean z = view.getLayoutDirection() == 1;
        int i2 = this.behavior.e;
        int min;
        int max;
        if (i2 == 0) {
            min = this.startLeft;
            if (z) {
                min -= view.getWidth();
                max = this.startLeft;
            } else {
                max = view.getWidth() + min;
            }
        } else {
            min = this.startLeft;
            if (i2 == 1) {
                if (z) {
                    max = view.getWidth() + min;
                } else {
                    min -= view.getWidth();
                    max = this.startLeft;
                }
            } else {
                min -= view.getWidth();
                max = this.startLeft + view.getWidth();
            }
        }
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampViewPositionVertical(View view, int top) {
        // Keeping the current top blocks any vertical movement.
        return view.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        return view.getWidth();
    }

    @Override
    public final void onViewCaptured(View view, int pointerId) {
        this.activePointerId = pointerId;
        this.startLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            // behavior.d is true only for the duration of the disallow-intercept request to the
            // parent.
            swipeDismissBehavior.d = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.d = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        CompositeHandler2 compositeHandler2 = this.behavior.b;
        if (compositeHandler2 != null) {
            TargetHolder targetHolder = (TargetHolder) compositeHandler2.target;
            PendingRecord pendingRecord = targetHolder.pending;
            // State 0 resumes the pending record, and states 1 or 2 cancel it. Nothing happens
            // when the behavior has no handler.
            if (state == 0) {
                SharedStateHolder.getInstance().resumePending(pendingRecord);
            } else if (state == 1 || state == 2) {
                SharedStateHolder.getInstance().cancelPending(pendingRecord);
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        float width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        float f = width * swipeDismissBehavior.f;
        float width2 = view.getWidth() * swipeDismissBehavior.g;
        float fAbs = Math.abs(left - this.startLeft);
        // The alpha is 1 up to width times behavior.f and 0 beyond width times behavior.g, and it
        // falls linearly in between. For example, width 200, f 0.1 and g 0.6 give bounds 20 and
        // 120, so a distance of 70 gives alpha 0.5.
        if (fAbs <= f) {
            view.setAlpha(1.0f);
        } else if (fAbs >= width2) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((fAbs - f) / (width2 - f))), 1.0f));
        }
    }

    @Override
    public final void onViewReleased(View view, float xvel, float yvel) {
        int left;
        this.activePointerId = -1;
        int width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        boolean z = false;
        // Leaving the block early snaps back to the start; falling through dismisses
        settle: {
            // A fling dismisses when value 2 is set. With value 0 it dismisses only when moving
            // toward the reading end, and with value 1 only when moving the other way. Any other
            // value snaps back.
            if (xvel != 0.0f) {
                boolean z2 = view.getLayoutDirection() == 1;
                int i = swipeDismissBehavior.e;
                if (i != 2 && (i == 0 ? (z2 ? !(xvel < 0.0f) : !(xvel > 0.0f))
                        : (i != 1 || (z2 ? !(xvel > 0.0f) : !(xvel < 0.0f))))) {
                    left = this.startLeft;
                    break settle;
                }
            } else {
                int distance = view.getLeft() - this.startLeft;
                // With no velocity, the view must have moved at least half its width, rounded. For
                // a width of 301 that is 151 pixels.
                int iRound = Math.round(view.getWidth() * 0.5f);
                if (Math.abs(distance) < iRound) {
                    left = this.startLeft;
                    break settle;
                }
            }
            // The dismissal target is one full width away. A leftward fling goes left. Otherwise
            // the view goes to whichever side of the start it is on.
            if (xvel < 0.0f) {
                left = this.startLeft - width;
            } else if (view.getLeft() >= this.startLeft) {
                left = this.startLeft + width;
            } else {
                left = this.startLeft - width;
            }
            z = true;
        }
        // When settling starts, a SettleRunnable carries on with the animation and receives the
        // dismiss flag. Otherwise a dismissal hides the view directly.
        if (swipeDismissBehavior.a.settleCapturedViewAt(left, view.getTop())) {
            view.postOnAnimation(new SettleRunnable(swipeDismissBehavior, view, z));
            return;
        }
        if (z) {
            CompositeHandler2 compositeHandler2 = swipeDismissBehavior.b;
            if (compositeHandler2 != null) {
                compositeHandler2.hideView(view);
            }
        }
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        int i = this.activePointerId;
        // Capture is allowed only when no pointer is held or the same pointer returns, and
        // behavior.e(view) accepts the view.
        return (i == -1 || i == pointerId) && this.behavior.e(view);
    }
}
