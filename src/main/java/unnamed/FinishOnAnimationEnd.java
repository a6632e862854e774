package unnamed;

import android.animation.Animator;

/** Tells its BaseCallback that the animation it listens to has ended (AnimatorCallback kind 1). */
public final class FinishOnAnimationEnd implements Animator.AnimatorListener {
   public final BaseCallback callback;

   public FinishOnAnimationEnd(BaseCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      animator.getClass();
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      animator.getClass();
      callback.onFinished();
   }

   @Override
   public final void onAnimationRepeat(Animator animator) {
      animator.getClass();
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      animator.getClass();
   }
}
