package unnamed;

import android.animation.Animator;

/**
 * Work to run once an animation has ended (FinishOnAnimationEnd, like AnimatorCallback kinds 1 and 3, calls
 * onFinished from onAnimationEnd). SetPinCodeDialog.animateText makes the listener that does so once per callback
 * and keeps it in mAnimatorListener.
 */
public abstract class BaseCallback {
    public Animator.AnimatorListener mAnimatorListener;

    public abstract void onFinished();
}
