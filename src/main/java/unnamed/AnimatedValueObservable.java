/*
 * Animates a float from a stored start value toward a target taken from an integer percentage, and
 * passes integer updates to registered callbacks. setValue records the pending value and, when
 * there is no animator or started is false, builds a ValueAnimator through animatorFactory. It
 * then attaches a new AnimationUpdateListener and the shared AnimatorCallback and starts the
 * animator. notifyListeners calls each listener in list order.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.database.DataSetObservable;

import java.util.ArrayList;

public final class AnimatedValueObservable extends DataSetObservable {
    public float startValue;
    public ValueAnimator animator;
    public final AnimatorCallback animatorListener;
    public kotlin.jvm.functions.Function2 animatorFactory;
    /**
     * Latest value given to setValue; it is stored even when the running animation means no new
     * animator is built.
     */
    public Object pendingValue;
    public boolean started;
    public boolean finished;
    public final ServiceHub source;
    public final ArrayList listeners;
    public AnimationUpdateListener updateListener;

    public AnimatedValueObservable(ServiceHub serviceHub) {
        this.source = serviceHub;
        this.animatorFactory = new ServiceStarter(3);
        this.listeners = new ArrayList();
        this.animatorListener = new AnimatorCallback(0, this);
    }

    public final synchronized void setValue(Object obj) {
        this.pendingValue = obj;
        if (this.animator == null || !started) {
            this.started = true;
            // The animation starts from startValue, which this method never changes.
            float f = this.startValue;
            this.source.getClass();
            // Turns a percentage into a fraction, e.g. 75 becomes 0.75f; obj must be a Number or
            // the cast throws ClassCastException.
            float intValue = ((float) ((Number) obj).intValue()) / 100;
            ValueAnimator valueAnimator = (ValueAnimator) this.animatorFactory.invoke(Float.valueOf(f), Float.valueOf(intValue));
            this.animator = valueAnimator;
            this.updateListener = new AnimationUpdateListener(this, f, intValue);
            // The factory may return null, so each step below checks the animator before using it.
            if (valueAnimator != null) {
                valueAnimator.addUpdateListener(this.updateListener);
            }
            Animator animator = this.animator;
            if (animator != null) {
                animator.addListener(this.animatorListener);
            }
            ValueAnimator valueAnimator2 = this.animator;
            if (valueAnimator2 != null) {
                valueAnimator2.start();
            }
        }
    }

    public final void notifyListeners(Integer num) {
        for (Callback4 invoke : (ArrayList<Callback4>) this.listeners) {
            invoke.invoke(num);
        }
    }
}
