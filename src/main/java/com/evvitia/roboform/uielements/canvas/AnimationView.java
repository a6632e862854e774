/*
 * Contract for a redrawable target that stores an integer animation value and the ValueAnimator
 * driving it.
 */
package com.evvitia.roboform.uielements.canvas;

import android.animation.ValueAnimator;

public interface AnimationView {
    void invalidate();

    void setValue(int animationColor);

    int getValue();

    ValueAnimator getAnimator();

    void setAnimator(ValueAnimator valueAnimator);
}
