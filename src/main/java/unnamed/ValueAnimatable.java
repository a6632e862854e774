/*
 * Contract for an object whose integer value an attached `ValueAnimator` can drive.
 */
package unnamed;

import android.animation.ValueAnimator;

public interface ValueAnimatable {
    int getValue();

    void invalidate();

    void setAnimator(ValueAnimator valueAnimator);

    void setValue(int i);
}
