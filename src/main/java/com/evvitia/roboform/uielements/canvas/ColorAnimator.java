/*
 * Runs a color transition on an AnimationView. If both colors match, animateTo finishes at once;
 * otherwise it starts a ValueAnimator whose frames push a blended color into the view and redraw
 * it. Subclasses decide what happens next in onAnimationFinished, which the end listener calls.
 */
package com.evvitia.roboform.uielements.canvas;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.evvitia.lib_util.ColorHelper;

public abstract class ColorAnimator
{
    private AnimationView view;

    public ColorAnimator(AnimationView view)
    {
        this.view = view;
    }

    private void animateColor(final int from, final int to, long duration)
    {
        // Only one transition runs per view: any animator already stored on the view is cancelled
        // before the new one replaces it.
        if (view.getAnimator() != null)
            view.getAnimator().cancel();

        // The animator runs a plain 0 to 1 fraction; the two colors are captured by the update
        // listener instead of being animated directly.
        final ValueAnimator _animator = ValueAnimator.ofFloat(0f, 1f);
        view.setAnimator(_animator);

        _animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The weight passed to blend is 1 minus the animated fraction, so it runs from 1
                // on the first frame down to 0 on the last.
                int _curColor = ColorHelper.blend(from, to, 1 - animation.getAnimatedFraction());
                view.setValue(_curColor);
                view.invalidate();
            }
        });

        _animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimationFinished();
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });

        _animator.setDuration(duration);
        _animator.start();
    }

    public void animateTo(final int from, final int to, long duration)
    {
        if (from != to)
            animateColor(from, to, duration);
        else
            onAnimationFinished(); //if no animation - do not wait
    }

    public abstract void onAnimationFinished();
}
