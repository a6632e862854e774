/*
 * Holds one exponent, log(0.78)/log(0.9), which is about 2.358.
 */
package unnamed;

public abstract class ScrollDecayConstants {
  public static final float decayExponent = (float) (Math.log(0.78) / Math.log(0.9));
}
