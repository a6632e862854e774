/*
 * Holds the fixed type, interpolator and duration of one animation together with a mutable
 * progress value. Callers set progress and read it back either raw or run through the
 * interpolator. getScale is a constant 1.0 here, so any other scale must come from a subclass.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class BaseAnimator {
    public final Interpolator interpolator;
    /**
     * The constructor does not set this and no clamping is applied, so it reads 0.0 until
     * setProgress is called.
     */
    public float progress;
    public final long duration;
    public final int type;

    public BaseAnimator(int type, Interpolator interpolator, long duration) {
        this.type = type;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public float getScale() {
        return 1.0f;
    }

    public long getDuration() {
        return this.duration;
    }

    public float getInterpolatedProgress() {
        float progress1 = this.progress;
        // A null interpolator gives linear timing: the raw progress comes back unchanged.
        if (this.interpolator == null) {
            return progress1;
        }
        return this.interpolator.getInterpolation(progress1);
    }

    public int getType() {
        return this.type;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
