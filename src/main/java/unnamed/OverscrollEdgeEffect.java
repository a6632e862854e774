/*
 * An EdgeEffect that reads the display density from the context at construction. It resets its own
 * pull distance to zero before each absorb, pull or release is passed to the platform.
 */
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

public final class OverscrollEdgeEffect extends EdgeEffect {

   /**
    * The overrides shown here only ever set this to zero.
    */
   public float pullDistance;
   public final float density;

   public OverscrollEdgeEffect(Context context) {
      super(context);
      ContextDensity densityInfo = ContextDensity.of(context);
      this.density = (densityInfo.density * 1.0f);
   }

   @Override
   public final void onAbsorb(int secondaryVelocity) {
      this.pullDistance = 0.0f;
      super.onAbsorb(secondaryVelocity);
   }

   @Override
   public final void onPull(float deltaDistance, float displacement) {
      this.pullDistance = 0.0f;
      super.onPull(deltaDistance,
            displacement);
   }

   @Override
   public final void onRelease() {
      this.pullDistance = 0.0f;
      super.onRelease();
   }

   @Override
   public final void onPull(float deltaDistance) {
      this.pullDistance = 0.0f;
      super.onPull(deltaDistance);
   }
}
