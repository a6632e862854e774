/*
 * Runs one of three snackbar tasks on the given SnackbarController, chosen by the case id fixed at
 * construction: case 0 lifts the view clear of the gesture inset, case 1 dispatches event 3, and
 * any other id starts the entrance animation. Case 0 and the default read controller.view at run
 * time and do nothing while it is null. Insets, interpolators and durations are also read when the
 * runnable fires, so they must be set before it runs.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class BottomSheetRunnable implements Runnable {
    public final int caseId;
    public final SnackbarController controller;

    public BottomSheetRunnable(SnackbarController snackbarController, int i) {
        this.caseId = i;
        this.controller = snackbarController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseId;
        SnackbarController snackbarController = this.controller;
        switch (i) {
            case 0: {
                View view = snackbarController.view;
                if (view != null) {
                    WindowManager windowManager = (WindowManager) snackbarController.context.getSystemService("window");
                    Rect bounds;
                    // API 30 and later use the current window bounds; older releases use the
                    // display's real size in a Rect whose left and top stay 0, so height() is the
                    // full height.
                    if (Build.VERSION.SDK_INT >= 30) {
                        bounds = windowManager.getCurrentWindowMetrics().getBounds();
                    } else {
                        Display defaultDisplay = windowManager.getDefaultDisplay();
                        Point point = new Point();
                        defaultDisplay.getRealSize(point);
                        bounds = new Rect();
                        bounds.right = point.x;
                        bounds.bottom = point.y;
                    }
                    int screenHeight = bounds.height();
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    int top = location[1];
                    // space left between the bottom of the view and the bottom of the screen
                    int bottomSpace = screenHeight - (view.getHeight() + top) + (int) view.getTranslationY();
                    int gestureInset = snackbarController.gestureInset;
                    // Enough room: record the inset as applied and leave the layout alone.
                    if (bottomSpace >= gestureInset) {
                        snackbarController.appliedGestureInset = gestureInset;
                    } else {
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                            Log.w(SnackbarController.TAG,
                                    "Unable to apply gesture inset because layout params are not MarginLayoutParams");
                        } else {
                            // appliedGestureInset is set only here and in the branch above, so it
                            // keeps its old value when the params have no margins.
                            int inset = snackbarController.appliedGestureInset = snackbarController.gestureInset;
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                            // Adds only the shortfall; e.g. screen 2000, top 1800 and height 150
                            // give bottomSpace 50, so with inset 80 a margin of 16 becomes 46.
                            params.bottomMargin = inset - bottomSpace + params.bottomMargin;
                            view.requestLayout();
                        }
                    }
                }
                return;
            }
            case 1:
                snackbarController.dispatchEvent(3);
                return;
            default: {
                BottomBarView view = snackbarController.view;
                if (view != null) {
                    // Made visible (0) only when attached; the animation starts either way.
                    if (view.getParent() != null) {
                        view.setVisibility(0);
                    }
                    // Mode 1 fades from 0 to 1 and scales from 0.8 to 1 together over
                    // fadeDuration; any other mode slides up.
                    if (view.getAnimationMode() == 1) {
                        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                        fadeAnimator.setInterpolator(snackbarController.fadeInterpolator);
                        fadeAnimator.addUpdateListener(new SnackbarUpdateListener(snackbarController, 0));
                        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8F, 1.0F);
                        scaleAnimator.setInterpolator(snackbarController.scaleInterpolator);
                        scaleAnimator.addUpdateListener(new SnackbarUpdateListener(snackbarController, 1));
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(fadeAnimator, scaleAnimator);
                        set.setDuration(snackbarController.fadeDuration);
                        set.addListener(new SnackbarAnimatorListener(snackbarController, 1));
                        set.start();
                    } else {
                        // The start offset is the height plus the bottom margin, so the view
                        // begins that far below its resting place; height 120 and margin 46 start
                        // at 166 and animate to 0 over slideDuration.
                        int height = view.getHeight();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            height += ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
                        }
                        view.setTranslationY(height);
                        ValueAnimator animator = new ValueAnimator();
                        animator.setIntValues(height, 0);
                        animator.setInterpolator(snackbarController.slideInterpolator);
                        animator.setDuration(snackbarController.slideDuration);
                        animator.addListener(new SnackbarAnimatorListener(snackbarController, 0));
                        animator.addUpdateListener(new SnackbarUpdateListener(snackbarController, 2));
                        animator.start();
                    }
                }
                return;
            }
        }
    }
}
