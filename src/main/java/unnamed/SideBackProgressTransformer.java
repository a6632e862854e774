/*
 * Animates a side-anchored container during a back gesture. Interpolated progress scales the view
 * around its gravity edge, widening it when the swipe starts at that edge and narrowing it
 * otherwise, while reducing its height. Each child is counter-scaled so that it keeps its
 * proportions.
 */
package unnamed;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public final class SideBackProgressTransformer extends BackAnimationBase {
    public final float maxDistanceY;
    public final float maxGrowDistanceX;
    public final float maxShrinkDistanceX;

    public SideBackProgressTransformer(View view) {
        super(view);
        Resources resources = view.getResources();
        this.maxShrinkDistanceX = resources.getDimension(DimenIds2.m3_back_progress_side_container_max_scale_x_distance_shrink);
        this.maxGrowDistanceX = resources.getDimension(DimenIds2.m3_back_progress_side_container_max_scale_x_distance_grow);
        this.maxDistanceY = resources.getDimension(DimenIds2.m3_back_progress_side_container_max_scale_y_distance);
    }

    public final void applyBackProgress(float progress, int gravity, boolean leftSwipeEdge) {
        float interpolateProgress = this.interpolator.getInterpolation(progress);
        boolean isGrowing = true;
        boolean isLeftGravity = (Gravity.getAbsoluteGravity(gravity, this.view.getLayoutDirection()) & 3) == 3;
        // A left edge with left gravity, or a right edge with right gravity, keeps growing; a
        // swipe from the opposite edge shrinks.
        if (!leftSwipeEdge ? isLeftGravity : !isLeftGravity) {
            isGrowing = false;
        }
        View view = this.view;
        int width = view.getWidth();
        int height = view.getHeight();
        // Unmeasured views are skipped, which also keeps the divisions below away from zero.
        if (width <= 0 || height <= 0) {
            return;
        }
        float width2 = width;
        // Maximum distances become fractions of the size: width 400 and a grow distance of 24 give
        // growX 0.06.
        float shrinkX = this.maxShrinkDistanceX / width2;
        float growX = this.maxGrowDistanceX / width2;
        float scaleYDistance = this.maxDistanceY / height;
        float pivotX;
        if (isLeftGravity) {
            pivotX = 0.0f;
        } else {
            pivotX = width2;
        }
        view.setPivotX(pivotX);
        // Growing scales outward, shrinking scales inward
        float scaleXTarget;
        if (isGrowing) {
            scaleXTarget = growX;
        } else {
            scaleXTarget = -shrinkX;
        }
        float scaleXDelta = LerpUtils.lerp(0.0f, scaleXTarget, interpolateProgress);
        // lerp is the view's x scale, for example 1.06 when scaleXDelta is 0.06, and lerp2 is its
        // y scale, 1 minus the interpolated y fraction.
        float lerp = (scaleXDelta + 1.0f);
        float lerp2 = (1.0f - LerpUtils.lerp(0.0f, scaleYDistance, interpolateProgress));
        if (Float.isNaN(lerp) || Float.isNaN(lerp2)) {
            return;
        }
        view.setScaleX(lerp);
        view.setScaleY(lerp2);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                View childAt = viewGroup.getChildAt(i2);
                // In child coordinates, child pivots sit on the parent's top and on the parent's
                // edge opposite its own pivot: for left gravity, width minus child left lands on
                // the parent's right edge.
                float right = (isLeftGravity ? (width - childAt.getRight()) + childAt.getWidth() : -childAt.getLeft());
                childAt.setPivotX(right);
                childAt.setPivotY(-childAt.getTop());
                float childScaleX;
                if (isGrowing) {
                    childScaleX = (1.0f - scaleXDelta);
                } else {
                    childScaleX = 1.0f;
                }
                float childScaleY;
                if (lerp2 != 0.0f) {
                    // Scaling y by lerp/lerp2 makes the child's combined scale equal on both axes:
                    // with x 1.06 and y 0.95, child x 0.94 gives about 0.996 both ways.
                    childScaleY = ((lerp / lerp2) * childScaleX);
                } else {
                    childScaleY = 1.0f;
                }
                if (!Float.isNaN(childScaleX) && !Float.isNaN(childScaleY)) {
                    childAt.setScaleX(childScaleX);
                    childAt.setScaleY(childScaleY);
                }
            }
        }
    }
}
