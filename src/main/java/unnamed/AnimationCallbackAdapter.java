/*
 * Adapts the platform Animatable2 callback to a ProgressListener: each animation start or end is
 * forwarded, with the same drawable, to onStart or onEnd, and nothing else is added.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {
   public final ProgressListener listener;

   public AnimationCallbackAdapter(ProgressListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onAnimationEnd(Drawable drawable) {
      this.listener.onEnd(drawable);
   }

   @Override
   public final void onAnimationStart(Drawable drawable) {
      this.listener.onStart(drawable);
   }
}
