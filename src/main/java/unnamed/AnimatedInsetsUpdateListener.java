package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;
import java.util.List;

public final class AnimatedInsetsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final InterpolatorCompat animationState;
   public final InsetsSnapshot startInsets;
   public final InsetsSnapshot endInsets;
   public final int typeMask;
   public final View targetView;

   public AnimatedInsetsUpdateListener(InterpolatorCompat animationState, InsetsSnapshot startInsets, InsetsSnapshot endInsets, int typeMask, View targetView) {
      this.animationState = animationState;
      this.startInsets = startInsets;
      this.endInsets = endInsets;
      this.typeMask = typeMask;
      this.targetView = targetView;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
      float linearFraction = animation.getAnimatedFraction();
      this.animationState.impl.setProgress(linearFraction);
      float fraction = this.animationState.impl.getInterpolatedProgress();
      PathInterpolator interpolator = InsetsAnimations.interpolator;
      int sdk = Build.VERSION.SDK_INT;
      InsetsLayerBase builder;
      if (sdk >= 36) {
         builder = new InsetsBuilderApi36(this.startInsets);
      } else if (sdk >= 35) {
         builder = new InsetsBuilderApi35(this.startInsets);
      } else if (sdk >= 34) {
         builder = new InsetsBuilderApi34(this.startInsets);
      } else if (sdk >= 31) {
         builder = new InsetsBuilderApi31(this.startInsets);
      } else if (sdk >= 30) {
         builder = new InsetsBuilderApi30(this.startInsets);
      } else if (sdk >= 29) {
         builder = new InsetsBuilderApi29(this.startInsets);
      } else {
         builder = new InsetsBuilderBase(this.startInsets);
      }

      // Walk every inset type bit; animated types move from the start towards the end insets.
      for (int i = 1; i <= 512; i <<= 1) {
         if ((this.typeMask & i) == 0) {
            builder.setLayer(i, this.startInsets.insets.getInsets(i));
         } else {
            CallbackArgs startValues = this.startInsets.insets.getInsets(i);
            CallbackArgs endValues = this.endInsets.insets.getInsets(i);
            float leftDelta = startValues.left - endValues.left;
            float remaining = 1.0F - fraction;
            builder.setLayer(i, InsetsSnapshot.inset(startValues, (int)(leftDelta * remaining + 0.5),
                  (int)((startValues.top - endValues.top) * remaining + 0.5),
                  (int)((startValues.right - endValues.right) * remaining + 0.5),
                  (int)((startValues.bottom - endValues.bottom) * remaining + 0.5)));
         }
      }

      InsetsSnapshot windowInsets = builder.getWindowInsets();
      List typesInAnimation = Collections.singletonList(this.animationState);
      InsetsAnimations.applyInsets(this.targetView, windowInsets, typesInAnimation);
   }
}
