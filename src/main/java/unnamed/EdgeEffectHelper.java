/*
 * Decides whether a fling should be absorbed by an edge effect. It estimates the fling distance
 * from the velocity and the screen density, then compares that distance with how far the effect is
 * already pulled.
 */
package unnamed;

import android.os.Build;
import android.widget.EdgeEffect;

public abstract class EdgeEffectHelper {
  public static float absorbEdgeEffect(EdgeEffect edgeEffect, float velocity, float size, ColorScheme density) {
    double physicalCoeff = density.getDensity() * 386.0878F * 160.0F * 0.84F;
    double scaledVelocity = Math.abs(velocity) * 0.35F;
    double scaledCoeff = FlingConstants.SCALE * physicalCoeff;
    double logRatio = Math.log(scaledVelocity / scaledCoeff);
    float flingDistance = (float) (Math.exp(FlingConstants.NUMERATOR / FlingConstants.DENOMINATOR * logRatio) * scaledCoeff);
    int i = Build.VERSION.SDK_INT;
    float distance = 0.0f;
    // Before API 31 the distance stays 0, so the check below passes only when flingDistance is not
    // positive.
    if (i >= 31) {
      distance = EdgeEffectCompat.getDistance(edgeEffect);
    }
    // When absorbed, the whole velocity is returned as consumed; otherwise 0 is returned and the
    // effect is left untouched.
    if (flingDistance <= distance * size) {
      int absorbVelocity = MathRounder.roundFloatToInt(velocity);
      if (i >= 31) {
        edgeEffect.onAbsorb(absorbVelocity);
      } else if (edgeEffect.isFinished()) {
        edgeEffect.onAbsorb(absorbVelocity);
      }
      return velocity;
    }
    return 0.0f;
  }
}
