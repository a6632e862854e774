/*
 * Forwards each animator duration scale change to the owner's AnimatorTicker by storing the new
 * scale in its durationScale field.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    public final DataRepository owner;

    public DurationScaleListener(DataRepository dataRepository) {
        this.owner = dataRepository;
    }

    @Override
    public final void onChanged(float f) {
        ((AnimatorTicker) this.owner.ticker).durationScale = f;
    }
}
