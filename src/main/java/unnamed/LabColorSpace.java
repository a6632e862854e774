/*
 * Implements two colour-space behaviours chosen by variant. Variant 0 converts between CIE L*a*b*
 * values and XYZ-style values scaled by WhitePointHolder.whitePoint; any other variant passes
 * components through, clamped to -2 to 2. getMinValue and getMaxValue give the range of each
 * component, and packRgb, getLuminance and convertTo clamp their inputs to that range before
 * converting. packRgb yields the first two converted components and getLuminance the third, while
 * convertTo goes the other way and then delegates to ColorSpaceUtils2.convert with a target
 * ColorSpace2.
 */
package unnamed;

public final class LabColorSpace extends ColorSpace2 {
    public final int variant;

    public LabColorSpace(final long j, final String str, final int i, final int i2) {
        super(str, j, i);
        this.variant = i2;
    }

    /**
     * In variant 0, component 0 (L) starts at 0 and components 1 and 2 start at -128; in any other
     * variant every component starts at -2.
     */
    @Override
    public final float getMinValue(final int i) {

        switch (variant) {
            case 0:
                if (i != 0) {
                    return -128.0f;
                }
                return 0.0f;
            default:
                return -2.0f;
        }
    }

    @Override
    public final float getMaxValue(final int i) {

        switch (variant) {
            case 0:
                if (i != 0) {
                    return 128.0f;
                }
                return 100.0f;
            default:
                return 2.0f;
        }
    }

    @Override
    public final long packRgb(float ff, float x, float x1) {
        long high;
        long low;

        switch (variant) {
            case 0:
                if (ff < 0) {
                    ff = 0.0f;
                }
                if (ff > 100.0f) {
                    ff = 100.0f;
                }
                if (x < -128.0f) {
                    x = -128.0f;
                }
                // Inverse Lab step: fy comes from L alone and the a term shifts it for the first
                // component; each value is cubed above the threshold and mapped through the linear
                // segment below it. Example: L=100 and a=0 give fy=1 and ff2=1, so xr=yr=1 and the
                // packed values are whitePoint[0] and whitePoint[1].
                float fy = (ff + 16.0f) / 116.0f;
                // The upper clamp of a is applied inline here; packRgb does not use the third
                // argument x1.
                float ff2 = (x > 128.0f ? 128.0f : x) * 0.002f + fy;
                float xr = ff2 > 0.20689656f ? ff2 * ff2 * ff2 : (ff2 - 0.13793103f) * 0.12841855f;
                float yr = fy > 0.20689656f ? fy * fy * fy : (fy - 0.13793103f) * 0.12841855f;
                float[] fArr = WhitePointHolder.whitePoint;
                high = Float.floatToRawIntBits(xr * fArr[0]);
                low = Float.floatToRawIntBits(yr * fArr[1]);
                break;
            default:
                if (ff < -2.0f) {
                    ff = -2.0f;
                }
                if (ff > 2.0f) {
                    ff = 2.0f;
                }
                if (x < -2.0f) {
                    x = -2.0f;
                }
                if (x > 2.0f) {
                    x = 2.0f;
                }
                // Other variants store the clamped first two components directly as raw float
                // bits.
                high = Float.floatToRawIntBits(ff);
                low = Float.floatToRawIntBits(x);
                break;
        }
        // first value in the upper 32 bits, second in the lower 32 bits
        return (high << 32) | (low & 4294967295L);
    }

    @Override
    public final float getLuminance(float ff, float x, float x1) {
        float x2;
        float ff1;
        switch (variant) {
            case 0:
                if (ff < 0) {
                    ff = 0.0f;
                }
                if (ff > 100.0f) {
                    ff = 100.0f;
                }
                if (x1 < -128.0f) {
                    x1 = -128.0f;
                }
                // Third component for variant 0: fy minus the b term (x1 times 0.005), then the
                // same cube-or-linear step, scaled by whitePoint[2]. L is clamped and used, but x
                // is ignored. Example: L=100 and b=0 give 1, so the result is whitePoint[2].
                float ff2 = (ff + 16.0f) / 116.0f - ((x1 > 128.0f ? 128.0f : x1) * 0.005f);
                x2 = (float) (ff2 > 0.20689656f ? ff2 * ff2 * ff2 : 0.12841855f * (ff2 - 0.13793103f));
                float[] fArr = WhitePointHolder.whitePoint;
                ff1 = x2 * fArr[2];
                break;
            default:
                if (x1 < -2.0f) {
                    x1 = -2.0f;
                }
                if (x1 > 2.0f) {
                    x1 = 2.0f;
                }
                // Other variants return only the clamped third input.
                ff1 = x1;
                break;
        }
        return ff1;
    }

    @Override
    public final long convertTo(float ff, float x, float x1, float x2, ColorSpace2 colorSpace2) {

        switch (variant) {
            case 0:
                float[] fArr = WhitePointHolder.whitePoint;
                // Forward step: divide each input by its white-point entry, then take the cube
                // root above the threshold or use the linear segment below it; L comes from the
                // second value, and a and b come from differences. Example: inputs equal to the
                // white point give ratios of 1, so L=100, a=0 and b=0.
                ff /= fArr[0];
                x /= fArr[1];
                x1 /= fArr[2];
                float ff4 = ff > 0.008856452f ? (float) Math.cbrt(ff) : (ff * 7.787037f) + 0.13793103f;
                float t = x > 0.008856452f ? (float) Math.cbrt(x) : (x * 7.787037f) + 0.13793103f;
                float v = x1 > 0.008856452f ? (float) Math.cbrt(x1) : (x1 * 7.787037f) + 0.13793103f;
                float x6 = (116.0f * t) - 16.0f;
                float g1 = (ff4 - t) * 500.0f;
                float x7 = (t - v) * 200.0f;
                // Results are clamped to the variant 0 ranges of getMinValue and getMaxValue
                // before they are passed on.
                if (x6 < 0) {
                    x6 = 0.0f;
                }
                if (x6 > 100.0f) {
                    x6 = 100.0f;
                }
                if (g1 < -128.0f) {
                    g1 = -128.0f;
                }
                if (g1 > 128.0f) {
                    g1 = 128.0f;
                }
                if (x7 < -128.0f) {
                    x7 = -128.0f;
                }
                if (x7 > 128.0f) {
                    x7 = 128.0f;
                }
                // x2 is passed through unchanged along with the target space.
                return ColorSpaceUtils2.convert(x6, g1, x7, x2, colorSpace2);
            default:
                if (ff < -2.0f) {
                    ff = -2.0f;
                }
                if (ff > 2.0f) {
                    ff = 2.0f;
                }
                if (x < -2.0f) {
                    x = -2.0f;
                }
                if (x > 2.0f) {
                    x = 2.0f;
                }
                if (x1 < -2.0f) {
                    x1 = -2.0f;
                }
                if (x1 > 2.0f) {
                    x1 = 2.0f;
                }
                // Other variants only clamp the three components to -2 to 2 and pass them on with
                // x2.
                return ColorSpaceUtils2.convert(ff, x, x1, x2, colorSpace2);
        }
    }
}
