/*
 * Keeps a view's visibility in step with a transition animation and suppresses layout of its
 * parent while the animation runs. Suppression starts in the constructor. It is lifted when the
 * animation ends or the transition pauses, and applied again when the transition resumes. After a
 * cancel, visibility changes from pause, resume and end are skipped, but suppression is still
 * lifted. The listener removes itself from each transition as that transition starts.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class TransitionVisibilityListener extends AnimatorListenerAdapter implements LifecycleListener {

    public final View target;
    public final int visibility;
    public final ViewGroup parent;
    /**
     * Always true here, so setSuspended acts whenever parent is non-null.
     */
    public final boolean enabled;
    /**
     * Tracks whether layout of parent is currently suppressed; it changes only when parent exists.
     */
    public boolean suspended;
    public boolean cancelled = false;

    public TransitionVisibilityListener(View target, int visibility) {
        this.target = target;
        this.visibility = visibility;
        // Captured once, so later reparenting is not followed. A null parent turns off both
        // suppression and invalidation.
        parent = (ViewGroup) target.getParent();
        enabled = true;
        setSuspended(true);
    }

    @Override
    public final void onTransitionStart(LifecycleEvent transition) {
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionEnd(LifecycleEvent transition) {
    }

    @Override
    public final void onTransitionCancel(LifecycleEvent transition) {
    }

    @Override
    public final void onTransitionPause() {
        // Pausing lifts suppression and applies the target visibility; resuming restores visible
        // (0) and suppresses again.
        setSuspended(false);
        if (!cancelled) {
            TransitionVisibility.set(target, visibility);
        }
    }

    @Override
    public final void onTransitionResume() {
        setSuspended(true);
        if (!cancelled) {
            TransitionVisibility.set(target, 0);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean isReverse) {
        // A reversed run does nothing at its end: suppression stays on and the view keeps the
        // visibility onAnimationStart gave it.
        if(!isReverse) {
            if (!cancelled) {
                TransitionVisibility.set(target, visibility);
                if (parent != null) {
                    parent.invalidate();
                }
            }
            setSuspended(false);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!cancelled) {
            TransitionVisibility.set(target, visibility);
            if (parent != null) {
                parent.invalidate();
            }
        }
        setSuspended(false);
    }

    @Override
    public final void onAnimationStart(Animator animator, boolean isReverse) {
        if (isReverse) {
            // A reversed run first makes the view visible (0) so it can animate back, even after a
            // cancel.
            TransitionVisibility.set(target, 0);
            if (parent != null) {
                parent.invalidate();
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Cancellation is sticky: nothing resets it, so later end events only lift suppression.
        cancelled = true;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    public final void setSuspended(boolean suspend) {
        // Skips the call when the state already matches. With no parent, the flag stays unchanged
        // and no suppression happens.
        if (enabled && suspended != suspend) {
            if (parent != null) {
                this.suspended = suspend;
                LayoutSuppression.suppressLayout(parent, suspend);
            }
        }
    }
}
