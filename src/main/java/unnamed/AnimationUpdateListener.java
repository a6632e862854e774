/*
 * Animator update listener that sends each frame to one of several targets, chosen by the type
 * given at construction. The target must be of the class that type expects, or the cast fails with
 * ClassCastException. Several branches read the animator's current value and apply it as a scale,
 * an alpha or a pixel size, then ask for a redraw or a relayout.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.timepicker.ClockHandView;
import com.evvitia.roboform.rf_access.view.RFButtonExternalView;

import java.util.ArrayList;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public AnimationUpdateListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Object host = target;
        // Type 0 is slider tooltips, 1 the clock hand, 2 the progress drawable, 3 and 4 alpha
        // fades, and 5 the RF button; any other value is a progress overlay.
        switch (type) {
            case 0:
                com.google.android.material.slider.b slider = (com.google.android.material.slider.b) host;
                float floatValue = (Float) animator.getAnimatedValue();
                for (SliderTooltipDrawable tooltip : (ArrayList<SliderTooltipDrawable>) slider.u0) {
                    // Both reveal scales take the same value, so each tooltip grows evenly.
                    tooltip.revealScaleX = floatValue;
                    tooltip.revealScaleY = floatValue;
                    tooltip.labelAlpha = InterpolationUtils.lerp(0.0f, 1.0f, 0.19f, 1.0f, floatValue);
                    tooltip.invalidateSelf();
                }
                // One redraw is requested for the whole slider after every tooltip is updated.
                slider.postInvalidateOnAnimation();
                break;
            case 1:
                ClockHandView view = (ClockHandView) host;
                int handWidth = ClockHandView.w0;
                view.b((Float) animator.getAnimatedValue());
                break;
            case 2:
                ProgressIndicatorDrawable drawable = (ProgressIndicatorDrawable) host;
                // This reads the fraction from the drawable's own indeterminate animator, passed
                // through its start interpolator, rather than from the animator argument.
                drawable.drawingState.fraction = drawable.startInterpolator.getInterpolation(drawable.indeterminateAnimator.getAnimatedFraction());
                break;
            case 3:
                FadeableHolder holder = (FadeableHolderImpl) host;
                float floatValue2 = (Float) animator.getAnimatedValue();
                holder.fadeView.setAlpha(floatValue2);
                break;
            case 4:
                FadePanel panel = (FadePanel) host;
                float floatValue3 = (Float) animator.getAnimatedValue();
                // setAlpha here takes an int in 0..255, so a value of 0.5 becomes (int) 127.5 =
                // 127. The raw fraction is kept separately in alphaFraction.
                panel.alphaTarget.setAlpha((int) (255.0f * floatValue3));
                panel.alphaFraction = floatValue3;
                break;
            case 5:
                RFButtonExternalView button = (RFButtonExternalView) host;
                animator.getClass();
                // The size comes from the button's buttonSizePx field. Nothing changes until the
                // overlay view exists.
                int buttonSizePx = button.buttonSizePx;
                View overlayView = button.overlayView;
                if (overlayView != null) {
                    View startView = overlayView.findViewById(ViewIds2.start);
                    ViewGroup.LayoutParams layoutParams = startView.getLayoutParams();
                    layoutParams.height = buttonSizePx;
                    layoutParams.width = buttonSizePx;
                    startView.setLayoutParams(layoutParams);
                    // Setting the layout params again and calling requestLayout makes the new size
                    // take effect on the next layout pass.
                    startView.requestLayout();
                }
                break;
            default:
                OverlayView progress = (ProgressExternalView) host;
                animator.getClass();
                Object animatedValue = animator.getAnimatedValue();
                animatedValue.getClass();
                // In this branch the animated value must be an Integer. It is used as both the
                // width and the height, in pixels, of the start image.
                int intValue = (Integer) animatedValue;
                View overlayView2 = progress.overlayView;
                if (overlayView2 != null) {
                    ImageView start = overlayView2.findViewById(ViewIds2.start);
                    ViewGroup.LayoutParams layoutParams2 = start.getLayoutParams();
                    layoutParams2.height = intValue;
                    layoutParams2.width = intValue;
                    start.setLayoutParams(layoutParams2);
                    start.requestLayout();
                    break;
                }
                break;
        }
    }
}
