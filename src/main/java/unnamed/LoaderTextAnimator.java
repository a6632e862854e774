/*
 * Drives an offset for a LoaderTextView: a ValueAnimator produces float values, and each update
 * stores the current value in offset and redraws the view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import com.elyeproj.loaderviewlibrary.LoaderTextView;

public final class LoaderTextAnimator implements ValueAnimator.AnimatorUpdateListener {
    public ValueAnimator animator;
    public Paint paint;
    public LoaderTextView view;
    public LinearGradient gradient = null;
    public float gradientWidth = 0.0f;
    public float gradientHeight = 0.0f;
    public float offset = 0.0f;
    public int repeatCount;
    public boolean running = false;

    /**
     * Builds a 750 ms linear animator from f to f2 that reverses on each repeat (repeat mode 2),
     * for example 0 to 1 and then 1 to 0, repeating i times. view must be set before updates
     * arrive.
     */
    public final void startAnimation(float f, float f2, int i) {
        this.animator = ValueAnimator.ofFloat(f, f2);
        this.animator.setRepeatCount(i);
        this.animator.setDuration(750L);
        this.animator.setRepeatMode(2);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.addUpdateListener(this);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.offset = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.view.invalidate();
    }
}
