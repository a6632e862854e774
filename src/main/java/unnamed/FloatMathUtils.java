/*
 * Small float helpers for linear interpolation and an approximate cube root.
 */
package unnamed;

public abstract class FloatMathUtils {
    // Fast approximate cube root: a bit-level first guess refined by two Newton steps.
    public static final float cubeRoot(float f) {
        float intBitsToFloat = Float.intBitsToFloat((((int) ((((long) Float.floatToRawIntBits(f)) & 8589934591L) / ((long) 3))) + 709952852));
        float f2 = intBitsToFloat - ((1.0f / 3.0f) * (intBitsToFloat - (f / (intBitsToFloat * intBitsToFloat))));
        return f2 - ((1.0f / 3.0f) * (f2 - (f / (f2 * f2))));
    }

    public static final float lerp(float f, float f2, float f3) {
        // Returns f when f3 is 0 and f2 when f3 is 1; for example lerp(10, 20, 0.25) = 5 + 7.5 =
        // 12.5.
        return (f2 * f3) + ((1.0f - f3) * f);
    }

    public static final int lerpInt(int i, float f, int i2) {
        // The scaled difference is rounded with Math.round; for example lerpInt(10, 0.25f, 20) =
        // 10 + round(2.5) = 13.
        return i + (int) Math.round((double) (i2 - i) * f);
    }
}
