/*
 * Adapts any target object to AnimationView. The wrapper stores the current ValueAnimator and the
 * last value itself. It forwards redraws and value changes to the two abstract hooks, which
 * subclasses implement for their concrete target type.
 */
package com.evvitia.roboform.uielements.canvas;

import android.animation.ValueAnimator;

public abstract class AnimationViewWrapper<T> implements AnimationView
{
    private T target;
    private ValueAnimator animator;
    private int value;

    public AnimationViewWrapper(T target)
    {
        this.target = target;
    }

    @Override
    public final ValueAnimator getAnimator()
    {
        return animator;
    }

    @Override
    public final int getValue()
    {
        return value;
    }

    @Override
    public final void invalidate()
    {
        redraw(target);
    }

    @Override
    public final void setAnimator(ValueAnimator valueAnimator)
    {
        this.animator = valueAnimator;
    }

    @Override
    public final void setValue(int animationColor)
    {
        // The hook runs before the stored value is updated, so a call to getValue from inside
        // applyValue still returns the previous value.
        applyValue(target, animationColor);
        this.value = animationColor;
    }

    public abstract void redraw(T target);
    public abstract void applyValue(T target, int value);
}
