/*
 * Animator listener for an AnimatedTransition; its mode picks the one event it reacts to, with
 * mode 0 handling starts and mode 1 handling ends. In every other case it only calls the
 * AnimatorListenerAdapter default, which does nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

public final class TransitionAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;
    public final AnimatedTransition transition;

    public TransitionAnimatorListener(AnimatedTransition transition, int mode) {
        this.mode = mode;
        this.transition = transition;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 1: {
                super.onAnimationEnd(animation);
                AnimatedTransition transition = this.transition;
                // The transition's own finish handling runs before any callback hears of the end.
                AnimatedTransition.onAnimationFinished(transition);
                ArrayList callbacks = transition.callbacks;
                // Callbacks are skipped when the list is null or callbacksMuted is set. A callback
                // must not change the list during the loop, because the ArrayList iterator would
                // throw ConcurrentModificationException.
                if (callbacks != null && !transition.callbacksMuted) {
                    for (AnimationCallback callback : (ArrayList<AnimationCallback>) callbacks) {
                        callback.onAnimationEnd(transition);
                    }
                }
                return;
            }
            default:
                super.onAnimationEnd(animation);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            // Example: a listener built with mode 0 forwards onAnimationStart to the callbacks,
            // but when the animation ends it only calls super.
            case 0: {
                super.onAnimationStart(animation);
                AnimatedTransition transition = this.transition;
                ArrayList callbacks = transition.callbacks;
                if (callbacks != null && !transition.callbacksMuted) {
                    for (AnimationCallback callback : (ArrayList<AnimationCallback>) callbacks) {
                        callback.onAnimationStart(transition);
                    }
                }
                return;
            }
            default:
                super.onAnimationStart(animation);
                return;
        }
    }

}
