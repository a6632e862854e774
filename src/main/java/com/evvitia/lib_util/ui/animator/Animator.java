/*
 * Drives a value of type T toward a target by animating a float fraction, converting between the
 * two with the ValueGenerator and rebuilding params of type K at each step. animateTo stores the
 * target and, unless a run is already going, starts a ValueAnimator from the current fraction to
 * the target's fraction. Each frame goes through an update listener that stores the fraction,
 * regenerates params, and notifies both the DataSetObservable observers and the
 * ValueAnimatorListeners. When a run ends, a new run starts if the target changed in the meantime;
 * setValue jumps straight to a value, and below Honeycomb animateTo falls back to it.
 */
package com.evvitia.lib_util.ui.animator;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.database.DataSetObservable;
import android.os.Build;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class Animator<T, K extends ViewParams> extends DataSetObservable {

    /**
     * Latest target given to animateTo; setValue leaves it alone, so onAnimationEnd and resume
     * still aim here.
     */
    private T value;
    private K params;
    /**
     * Fraction reached so far; the next run starts from it.
     */
    private float currentValue = 0;
    /**
     * Set in animateTo and cleared in onAnimationEnd; while true, animateTo only replaces the
     * target.
     */
    private boolean running = false;
    private boolean paused = false;
    private ValueGenerator<T, K> valueGenerator;
    private List<ValueAnimatorListener<T>> listeners;

    /**
     * Default run: 300 ms, linear, with one repeat, so it plays twice; since onAnimationRepeat
     * skips the reset when the count is 1, second-pass frames behind last are dropped by
     * isInRange.
     */
    private ValueAnimatorCreator animatorCreator = new ValueAnimatorCreator() {
        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public ValueAnimator createAnimator(float currentValue, float to) {
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            ValueAnimator animator = ValueAnimator.ofFloat(currentValue, to);
            animator.setDuration(300);
            animator.setInterpolator(linearInterpolator);
            animator.setRepeatCount(1);

            return animator;
        }
    };
    private ValueAnimator valueAnimator;
    private AnimatorInvalidateUpdateListener invalidateListener;
    private android.animation.Animator.AnimatorListener animatorListener;

    /**
     * The listener exists only from Honeycomb, the only versions where animateTo builds an
     * animator.
     */
    public Animator(ValueGenerator<T, K> valueGenerator) {
        this.valueGenerator = valueGenerator;
        this.listeners = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.animatorListener = createAnimatorListener();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private android.animation.Animator.AnimatorListener createAnimatorListener() {
        return new android.animation.Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(android.animation.Animator animation) {
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                // For repeat counts other than 1, last goes back to start so the new pass is
                // accepted, and the run ends when the reached value is not the same object as the
                // target.
                if (valueAnimator.getRepeatCount() == 1) return;
                if (invalidateListener != null) {
                    invalidateListener.reset();
                }
                if (value != valueGenerator.fromFraction(currentValue)) {
                    valueAnimator.end();
                }
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                running = false;
                notifyListeners(valueGenerator.fromFraction(currentValue), true);
                T reached = valueGenerator.fromFraction(currentValue);
                // If animateTo moved the target during the run, animate again from here; e.g.
                // running 0 to 0.5 while the target moved to 0.9 leads to a run from 0.5 to 0.9.
                if (value == null ? reached != null : !value.equals(reached)) {
                    animateTo(value);
                }
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
            }
        };
    }

    /**
     * Sets fraction and params at once and reports finished=true to listeners, without touching
     * the animation target.
     */
    public synchronized void setValue(T value) {
        currentValue = valueGenerator.toFraction(value);
        params = valueGenerator.generate(value);
        notifyChanged();
        notifyListeners(value, true);
    }

    public void pause() {
        paused = true;
        if (valueAnimator != null) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                valueAnimator.pause();
            } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Before KitKat an animator cannot pause, so it is ended, and resume starts a new
                // run.
                valueAnimator.end();
            }
        }
    }

    public void resume() {
        if (!paused) return;
        paused = false;
        if (valueAnimator != null) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                valueAnimator.resume();
            } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                    && value != null) {
                // Pins the state to the fraction reached, then animates again toward the stored
                // target.
                setValue(valueGenerator.fromFraction(currentValue));
                animateTo(value);
            }
        }
    }

    @TargetApi(11)
    public synchronized void animateTo(T value) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            setValue(value);
            return;
        }
        this.value = value;
        // A run is in flight; onAnimationEnd picks up the new target, so no second animator
        // starts.
        if (valueAnimator != null && running) {
            return;
        }
        running = true;
        float currentProgress = this.currentValue;
        float toProgress = valueGenerator.toFraction(value);

        valueAnimator = animatorCreator.createAnimator(currentProgress, toProgress);
        // A new update listener for each run ties start, end and last to that run's bounds.
        invalidateListener = new AnimatorInvalidateUpdateListener(currentProgress, toProgress);
        valueAnimator.addUpdateListener(invalidateListener);
        valueAnimator.addListener(animatorListener);

        valueAnimator.start();
    }

    public K getParams() {
        return params;
    }

    private void notifyListeners(T value, boolean finished) {
        for (ValueAnimatorListener<T> listener : listeners) {
            listener.onValueChanged(value, finished);
        }
    }

    public void setAnimatorCreator(ValueAnimatorCreator animatorCreator) {
        this.animatorCreator = animatorCreator;
    }

    public ValueGenerator<T, K> getValueGenerator() {
        return valueGenerator;
    }

    public void addValueAnimatorListener(ValueAnimatorListener<T> listener) {
        listeners.add(listener);
    }

    // True when "now" lies between the bounds and does not step back past "prev".
    private boolean isInRange(float first, float second, float prev, float now) {
        // E.g. bounds 0.2 to 0.8 with prev 0.5: now 0.6 passes, 0.4 fails by stepping back, 0.9
        // fails by leaving the range; descending bounds check the mirror case.
        if (first <= second) {
            return now >= first && now <= second && prev <= now;
        } else {
            return now <= first && now >= second && prev >= now;
        }

    }

    @TargetApi(11)
    private class AnimatorInvalidateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private float start;
        private float end;
        /**
         * Last accepted fraction; later frames must not move back past it.
         */
        private float last;

        AnimatorInvalidateUpdateListener(float start, float end) {
            this.start = start;
            this.end = end;
            this.last = start;
        }

        void reset() {
            this.last = start;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            if (!isInRange(start, end, last, value)) {
                return;
            }
            currentValue = value;
            last = value;
            // Params are built from the fraction here, not from a T as in setValue.
            params = valueGenerator.createParams(currentValue);
            notifyChanged();
            notifyListeners(valueGenerator.fromFraction(currentValue), false);
        }
    }

    /**
     * Receives finished=false on each accepted frame, and true from setValue and at the end of a
     * run.
     */
    public interface ValueAnimatorListener<T> {
        void onValueChanged(T value, boolean finished);
    }

    /**
     * Replaces the default animator; animateTo adds its update and end listeners to whatever is
     * returned.
     */
    public interface ValueAnimatorCreator {
        ValueAnimator createAnimator(float start, float value);
    }
}
