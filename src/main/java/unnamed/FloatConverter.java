/*
 * Declares float conversions from pixels to dp and from dp back to pixels.
 */
package unnamed;

public interface FloatConverter {
    float toDp(float pixels);

    float toPixels(float dp);
}
