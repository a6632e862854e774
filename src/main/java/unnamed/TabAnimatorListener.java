/*
 * Animator listener whose mode picks its behaviour. In mode 1, the end of an animation resets the
 * host ProgressAnimator and passes its target to completeCallback. In mode 0, each repeat advances
 * the host's color index. Any other event or mode only forwards to AnimatorListenerAdapter.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TabAnimatorListener extends AnimatorListenerAdapter
{
    public final int mode;
    public final ProgressAnimator host;

    public TabAnimatorListener(ProgressAnimator progressAnimator, int i)
    {
        super();
        mode = i;
        host = progressAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        switch (mode)
        {
        default:
            super.onAnimationEnd(animator);
            return;

        case 1:
            super.onAnimationEnd(animator);
            break;
        }
        ProgressAnimator progressAnimator = host;
        progressAnimator.reset();
        AnimationCompleteCallback callback = progressAnimator.completeCallback;
        // With no completeCallback set, the host is still reset and nothing is reported.
        if (callback != null)
        {
            ProgressState2 progressState = (ProgressState2)progressAnimator.target;
            callback.onComplete(progressState);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {
        switch (mode)
        {
        default:
            super.onAnimationRepeat(animator);
            return;

        case 0:
            super.onAnimationRepeat(animator);
            break;
        }
        ProgressAnimator progressAnimator = host;
        // The index moves ahead by ANIMATION_STEPS.length and wraps at the color count; with 4
        // steps and 3 colors, index 1 becomes (1 + 4) % 3 = 2.
        progressAnimator.colorIndex = (progressAnimator.colorIndex + ProgressAnimator.ANIMATION_STEPS.length) % progressAnimator.spec.colors.length;
    }
}
