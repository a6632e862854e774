package unnamed;

import android.os.Build;
import android.view.animation.Interpolator;

public final class InterpolatorCompat {
    public BaseAnimator impl;

    public InterpolatorCompat(int typeMask, Interpolator interpolator, long durationMs) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new InsetsAnimationWrapper(InsetsAnimationFactory.create(typeMask, interpolator, durationMs));
        } else {
            this.impl = new LegacyAnimator(typeMask, interpolator, durationMs);
        }
    }
}
