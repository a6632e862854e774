/*
 * Creates a Bitmap of the given size and config and wraps it in a BitmapHolder. BitmapUtils turns
 * the integer config into a Bitmap.Config. A Compose color space value is compared against a chain
 * of az0 constants, each mapped to a named platform ColorSpace. Spaces the platform only defines
 * from API 34 are compared behind a version check, and a space with no named match is built as a
 * custom ColorSpace.Rgb.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.os.Build;

public abstract class BitmapFactoryHelper {
    public static BitmapHolder createBitmap(int width, int height, int config) {
        androidx.compose.ui.graphics.colorspace.a colorSpace = az0.e;
        BitmapUtils.toBitmapConfig(config);
        Bitmap.Config bitmapConfig = BitmapUtils.toBitmapConfig(config);
        ColorSpace space;
        if (kotlin.jvm.internal.Intrinsics.areEqual(colorSpace, colorSpace)) {
            space = ColorSpace.get(ColorSpace.Named.SRGB);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(colorSpace, az0.q)) {
            space = ColorSpace.get(ColorSpace.Named.ACES);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(colorSpace, az0.r)) {
            space = ColorSpace.get(ColorSpace.Named.ACESCG);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(colorSpace, az0.o)) {
            space = ColorSpace.get(ColorSpace.Named.ADOBE_RGB);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(colorSpace, az0.j)) {
            space = ColorSpace.get(ColorSpace.Named.BT2020);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(colorSpace, az0.i)) {
            space = ColorSpace.get(ColorSpace.Named.BT709);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(colorSpace, az0.t)) {
            space = ColorSpace.get(ColorSpace.Named.CIE_LAB);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(colorSpace, az0.s)) {
            space = ColorSpace.get(ColorSpace.Named.CIE_XYZ);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(colorSpace, az0.k)) {
            space = ColorSpace.get(ColorSpace.Named.DCI_P3);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(colorSpace, az0.l)) {
            space = ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(colorSpace, az0.g)) {
            space = ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(colorSpace, az0.h)) {
            space = ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(colorSpace, az0.f)) {
            space = ColorSpace.get(ColorSpace.Named.LINEAR_SRGB);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(colorSpace, az0.m)) {
            space = ColorSpace.get(ColorSpace.Named.NTSC_1953);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(colorSpace, az0.p)) {
            space = ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(colorSpace, az0.n)) {
            space = ColorSpace.get(ColorSpace.Named.SMPTE_C);
        } else {
            space = null;
            // BT2020_HLG and BT2020_PQ are only compared from API 34; on older releases such a
            // space falls through to the custom build below.
            if (Build.VERSION.SDK_INT >= 34) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(colorSpace, az0.v)) {
                    space = ColorSpace.get(ColorSpace.Named.BT2020_HLG);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(colorSpace, az0.w)) {
                    space = ColorSpace.get(ColorSpace.Named.BT2020_PQ);
                }
            }
            if (space == null) {
                if (colorSpace != null) {
                    // No named platform equivalent: build a custom RGB color space.
                    String name = colorSpace.a;
                    // The custom space takes its name from the source, its primaries from
                    // colorSpace.h and its white point as a float array.
                    float[] whitePoint = colorSpace.d.a();
                    TransferCoefficients transfer = colorSpace.g;
                    ColorSpace.Rgb.TransferParameters parameters = null;
                    // When transfer coefficients exist, they become platform TransferParameters,
                    // passed as a, b, c, d, e, f and then gamma.
                    if (transfer != null) {
                        parameters = new ColorSpace.Rgb.TransferParameters(transfer.coefA, transfer.coefB, transfer.coefC, transfer.coefD, transfer.coefE, transfer.coefF, transfer.gamma);
                    }
                    if (parameters != null) {
                        space = new ColorSpace.Rgb(name, colorSpace.h, whitePoint, parameters);
                    } else {
                        // Without coefficients, the transfer is given as OETF and EOTF functions,
                        // each wrapped by TransferFunctionAdapter (modes 0 and 1, around
                        // colorSpace.l and colorSpace.o), with colorSpace.e to colorSpace.f as the
                        // component range.
                        space = new ColorSpace.Rgb(name, colorSpace.h, whitePoint, new TransferFunctionAdapter(0, colorSpace.l), new TransferFunctionAdapter(1, colorSpace.o), colorSpace.e, colorSpace.f);
                    }
                } else {
                    // A null color space falls back to sRGB.
                    space = ColorSpace.get(ColorSpace.Named.SRGB);
                }
            }
        }
        // Display metrics are null and hasAlpha is true for every bitmap made here.
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(null, width, height, bitmapConfig, true, space);
        return new BitmapHolder(bitmapCreateBitmap);
    }
}
