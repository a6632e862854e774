/*
 * Animator update listener that blends two colors by the animation fraction. The constructor used
 * fixes the mode and the target type. Mode 0 interpolates all four ARGB channels from startColor
 * to endColor and pushes the result into the component's animatable. Mode 1 blends only RGB, so
 * the result is opaque, and applies it as the fragment's background.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.evvitia.roboform.tools.passwordgenerator.ui.toolsPasswordGenerator.PasswordGeneratorMainFragment;

public final class ColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 0 or 1, set only by the constructors; it decides how target is cast.
     */
    public final int mode;
    public final int startColor;
    public final int endColor;
    public final Object target;

    public ColorAnimationListener(int startColor, int endColor, BaseComponent baseComponent) {
        this.mode = 0;
        this.target = baseComponent;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public ColorAnimationListener(PasswordGeneratorMainFragment fragment, int startC, int endC) {
        this.mode = 1;
        this.target = fragment;
        this.startColor = startC;
        this.endColor = endC;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0:
                BaseComponent component = (BaseComponent) target;

                float backFactor = 1 - valueAnimator.getAnimatedFraction();
                // factor equals the animated fraction. Example: at 0.25, a start red of 200 and an
                // end red of 40 give 200*0.75 + 40*0.25 = 160. Each sum is truncated by the int
                // cast.
                float factor = 1 - backFactor;

                float a1 = Color.alpha(startColor) * backFactor;
                float a2 = Color.alpha(endColor) * factor;
                float r1 = Color.red(startColor) * backFactor;
                float r2 = Color.red(endColor) * factor;
                float g1 = Color.green(startColor) * backFactor;
                float g2 = Color.green(endColor) * factor;
                float b1 = Color.blue(startColor) * backFactor;
                float b2 = Color.blue(endColor) * factor;

                int color = Color.argb((int) (a1 + a2), (int) (r1 + r2), (int) (g1 + g2), (int) (b1 + b2));

                ((ValueAnimatable) (component.animatable)).setValue(color);
                ((ValueAnimatable) (component.animatable)).invalidate();
                break;
            case 1:
                PasswordGeneratorMainFragment fragment = (PasswordGeneratorMainFragment) target;

                float animatedFraction = valueAnimator.getAnimatedFraction();
                // Evaluated for its side effect only; the value is not used.
                PasswordGeneratorViewModel viewModel =
                        (PasswordGeneratorViewModel) fragment.viewModelDelegate.getValue();

                // from is weighted by the fraction, so a fraction of 0 yields startColor and a
                // fraction of 1 yields endColor.
                int from = endColor;
                int to = startColor;

                float factor2 = 1 - animatedFraction;

                float r = Color.red(from) * animatedFraction + Color.red(to) * factor2;
                float g = Color.green(from) * animatedFraction + Color.green(to) * factor2;
                float b = Color.blue(from) * animatedFraction + Color.blue(to) * factor2;
                // Color.rgb forces alpha to 255 whatever the inputs' alpha.
                int newColor = Color.rgb((int) r, (int) g, (int) b);
                fragment.applyBackgroundColor(newColor);
                break;
        }
    }
}
