/*
 * Animation listener for a SwipeRefreshLayout whose only real work happens when an animation ends;
 * start and repeat events are ignored. Mode 0 finishes a refresh animation by either showing and
 * starting the progress spinner or resetting the layout. Any other mode replaces the layout's
 * scale-down animation with a new 150 ms ShrinkAnimation and plays it on the circle view.
 */
package unnamed;

import android.view.animation.Animation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimationListener implements Animation.AnimationListener {
    /**
     * 0 selects the refresh-finished handling; every other value selects the shrink handling.
     */
    public final int mode;
    public final SwipeRefreshLayout refreshLayout;


    public SwipeRefreshAnimationListener(SwipeRefreshLayout swipeRefreshLayout, int i) {
        mode = i;
        refreshLayout = swipeRefreshLayout;
    }

    private final void handleAnimationStart(Animation animation) {
    }

    private final void handleAnimationRepeat(Animation animation) {
    }

    private final void handleAnimationCancel(Animation animation) {
    }

    private final void handleAnimationEnd(Animation animation) {
        switch (mode) {
            case 0:
                // Refresh animation finished: start the spinner and notify, or reset the layout
                if (refreshLayout.mRefreshing) {

                    // Alpha 255 makes the spinner fully opaque before it starts.
                    refreshLayout.mProgress.setAlpha(255);

                    refreshLayout.mProgress.start();

                    // The listener is called only when mNotify is set and a listener is
                    // registered, so a refresh started without notification stays silent.
                    if (refreshLayout.mNotify) {
                        RefreshListener listener = refreshLayout.mListener;
                        if (listener != null) {
                            listener.refresh();
                        }
                    }

                    // Records the circle's current top as the target offset once the animation has
                    // finished.
                    refreshLayout.mCurrentTargetOffsetTop = refreshLayout.mCircleView.getTop();
                } else {
                    refreshLayout.reset();
                }
                return;
            default:
                // Shrink the circle view away
                SwipeRefreshLayout swipeRefreshLayout = refreshLayout;

                swipeRefreshLayout.mScaleDownAnimation = new ShrinkAnimation(swipeRefreshLayout, 1);
                swipeRefreshLayout.mScaleDownAnimation.setDuration(150L);

                RefreshView refreshView = refreshLayout.mCircleView;
                // The circle view's own listener is detached and its running animation cleared
                // before the new shrink animation starts.
                refreshView.animationListener = null;
                refreshView.clearAnimation();
                refreshLayout.mCircleView.startAnimation(refreshLayout.mScaleDownAnimation);
                return;
        }
    }


    @Override
    public final void onAnimationEnd(Animation animation) {
        handleAnimationEnd(animation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        handleAnimationRepeat(animation);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        handleAnimationStart(animation);
    }
}
