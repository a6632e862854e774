/*
 * Animation listener for a snackbar transition. On start, variant 0 fades in the content views. On
 * end, every variant reports completion to the SnackbarTransition.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarAnimationListener extends AnimatorListenerAdapter {
   public final int variant;
   public final SnackbarTransition snackbar;

   public SnackbarAnimationListener(SnackbarTransition snackbar, int variant) {
      this.variant = variant;
      this.snackbar = snackbar;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      switch (this.variant) {
         case 0:
            // Both branches make the same call, so completion is reported whatever the variant.
            this.snackbar.onAnimationFinished();
            break;
         default:
            this.snackbar.onAnimationFinished();
      }
   }

   @Override
   public void onAnimationStart(Animator animator) {
      switch (this.variant) {
         case 0:
            SnackbarContentLayout contentLayout = this.snackbar.contentLayout;
            int animationDuration = this.snackbar.animationDuration;
            int fadeDuration = this.snackbar.fadeDuration;
            contentLayout.b.setAlpha(0.0F);
            long duration = fadeDuration;
            TimeInterpolator interpolator = contentLayout.l0;
            // Delaying by the difference makes the fade finish together with the whole animation.
            // For example, 250 ms overall with a 180 ms fade starts the fade at 70 ms.
            long startDelay = animationDuration - fadeDuration;
            // The alpha is set to 0 first so the fade starts from fully invisible.
            ViewPropertyAnimator messageAnimator = contentLayout.b.animate().alpha(1.0F).setDuration(duration).setInterpolator(interpolator);
            messageAnimator.setStartDelay(startDelay).start();
            // 0 is View.VISIBLE, so the second view is faded in only when it is shown, with the
            // same timing.
            if (contentLayout.s.getVisibility() == 0) {
               contentLayout.s.setAlpha(0.0F);
               contentLayout.s.animate().alpha(1.0F).setDuration(duration).setInterpolator(interpolator).setStartDelay(startDelay).start();
            }
            break;
         default:
            // AnimatorListenerAdapter's own onAnimationStart does nothing.
            super.onAnimationStart(animator);
      }
   }
}
