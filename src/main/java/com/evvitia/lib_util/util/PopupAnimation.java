/*
 * Animates a view's height, expanding it toward a target height or collapsing it to zero, by
 * writing into the view's own layout params and requesting layout on each frame. At the end an
 * expanding view switches to WRAP_CONTENT and a collapsing one is hidden with GONE. An optional
 * listener receives each interpolated time before the height is updated.
 */
package com.evvitia.lib_util.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class PopupAnimation extends Animation {
    private View view;
    private int startHeight, targetHeight;
    private ViewGroup.LayoutParams layoutParams;
    // 0 expands the view to the target height, 1 collapses it
    private int direction;
    private boolean cancelled = false;
    private OnResultListener<Float> listener;

    public PopupAnimation(View view, int duration, int direction) {
        setDuration(duration);
        this.view = view;
        // Read at construction, so the view should already be laid out; an unmeasured view reports
        // 0.
        this.startHeight = view.getHeight();
        this.layoutParams = view.getLayoutParams();

        this.direction = direction;
        if (this.direction == 0) {
            layoutParams.height = startHeight;
        } else {
            layoutParams.height = startHeight;
        }

        // Made visible so a view that was GONE can expand from its current height.
        view.setVisibility(View.VISIBLE);
    }

    public void setTargetHeight(int targetHeight) {
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        if(cancelled) {
            return;
        }

        if (listener != null) {
            listener.onResult(interpolatedTime);
        }

        if (interpolatedTime < 1.0f) {
            if (direction == 0) {
                // Example: start 100, target 300, time 0.5 gives 100 + (int)(200 * 0.5) = 200.
                layoutParams.height = startHeight + (int)((targetHeight - startHeight) * interpolatedTime);
            } else {
                // Example: start 200, time 0.25 gives (int)(200 * 0.75) = 150.
                layoutParams.height = (int)(startHeight * (1 - interpolatedTime));
            }

            view.requestLayout();
        } else {
            if (direction == 0) {
                // WRAP_CONTENT lets the view follow its content after the animation instead of
                // staying fixed at the target.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            } else {
                view.setVisibility(View.GONE);
            }
        }

    }
}
