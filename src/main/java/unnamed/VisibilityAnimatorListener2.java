package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Tracks the state of a show or hide animation and applies the final visibility.
 */
public final class VisibilityAnimatorListener2 extends AnimatorListenerAdapter {
    public final boolean visible;
    public final VisibilityAnimationOwner owner;

    public boolean cancelled;

    public VisibilityAnimatorListener2(VisibilityAnimationOwner owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        owner.visibilityTarget.setVisibilityInternal(0, visible);
        owner.animState = 1;
        owner.currentAnimator = animation;
        cancelled = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.animState = 0;
        owner.currentAnimator = null;
        if (!cancelled) {
            owner.visibilityTarget.setVisibilityInternal(visible ? 8 : 4, visible);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }
}
