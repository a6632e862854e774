/*
 * Drives a back-gesture shrink of a bottom-anchored container view. updateBackProgress scales the
 * view down toward its bottom edge by at most two fixed pixel distances read in the constructor,
 * and it counter-scales each direct child so the children are not squashed. createRestoreAnimator
 * animates all those scales back to 1.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public final class BottomContainerBackHelper extends BackAnimationBase {

    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public BottomContainerBackHelper(View view) {
        super(view);
        Resources res = view.getResources();
        this.maxScaleXDistance = res.getDimension(DimenIds2.m3_back_progress_bottom_container_max_scale_x_distance);
        this.maxScaleYDistance = res.getDimension(DimenIds2.m3_back_progress_bottom_container_max_scale_y_distance);
    }

    public final AnimatorSet createRestoreAnimator() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animX = ObjectAnimator.ofFloat(this.view, View.SCALE_X, 1.0f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(this.view, View.SCALE_Y, 1.0f);
        set.playTogether(animX, animY);
        if (this.view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) this.view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children's scaleY is reset too, undoing the counter-scale set in
                // updateBackProgress.
                set.playTogether(ObjectAnimator.ofFloat(group.getChildAt(i), View.SCALE_Y, 1.0f));
            }
        }
        set.setInterpolator(new SwitchingInterpolator(1));
        return set;
    }

    public final void updateBackProgress(float progress) {
        float p = this.interpolator.getInterpolation(progress);
        float w = this.view.getWidth();
        float h = this.view.getHeight();

        // Guards the divisions below against a view that has not been laid out.
        if (w <= 0.0f || h <= 0.0f) return;

        // Turns the fixed pixel distance into a fraction of the current size; e.g.
        // maxScaleXDistance 24 on a width of 240 gives 0.1, so scaleX is 0.9 at full progress and
        // 0.95 at half.
        float sx = this.maxScaleXDistance / w;
        float sy = this.maxScaleYDistance / h;
        sx = InterpolationUtils.lerp(0.0f, sx, p);
        sy = InterpolationUtils.lerp(0.0f, sy, p);

        float finalX = 1.0f - sx;
        float finalY = 1.0f - sy;

        if (Float.isNaN(finalX) || Float.isNaN(finalY)) return;

        this.view.setScaleX(finalX);
        View view = this.view;
        // Pivoting at the full height keeps the bottom edge fixed while the view shrinks upward.
        view.setPivotY(view.getHeight());
        this.view.setScaleY(finalY);

        if (this.view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) this.view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Each child pivots at the parent's top edge and gets scaleY finalX / finalY, so
                // its combined vertical scale, finalY times that ratio, equals finalX; a zero
                // finalY falls back to 1.
                child.setPivotY(-child.getTop());
                float ratio = finalY != 0.0f ? finalX / finalY : 1.0f;
                child.setScaleY(ratio);
            }
        }
    }
}
