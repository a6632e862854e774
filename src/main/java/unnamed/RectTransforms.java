/*
 * Geometry helpers for rotations in multiples of 90 degrees, for sizes, and for matrices that map
 * one rectangle onto another. createFitMatrix passes through the square from -1 to 1, so rotation
 * and mirroring happen about its center. getRotationDegrees and isMirrored read those effects back
 * from a Matrix. isQuarterTurn accepts only 0, 90, 180 or 270, so callers normalize degrees first.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

public abstract class RectTransforms {
    public static final RectF NORMALIZED_RECT = new RectF(-1.0f, -1.0f, 1.0f, 1.0f);

    public static int normalizeDegrees(int i) {
        // Adding 360 before the second modulo keeps negative input in range; e.g. -90 gives 270
        // and 450 gives 90.
        return ((i % 360) + 360) % 360;
    }

    public static Size rotateSize(Size size, int i) {
        lm8.c(i % 90 == 0, "Invalid rotation degrees: " + i);
        // Quarter turns swap width and height; e.g. 640x480 rotated by -90 normalizes to 270 and
        // becomes 480x640.
        if (isQuarterTurn(normalizeDegrees(i))) {
            return new Size(size.getHeight(), size.getWidth());
        }
        return size;
    }

    public static Size toSize(Rect rect) {
        return new Size(rect.width(), rect.height());
    }

    public static RectF toRectF(Size size) {
        return new RectF(0.0f, 0.0f, (float) size.getWidth(), (float) size.getHeight());
    }

    public static int getRotationDegrees(Matrix matrix) {
        float[] fArr = new float[9];
        matrix.getValues(fArr);
        // atan2 of the skew-y and scale-x entries gives the rotation in radians, and the factor
        // 180/pi turns it into degrees. E.g. a pure 90 degree rotation has entries 1 and 0, which
        // gives 90.
        return normalizeDegrees((int) Math.round(Math.atan2((double) fArr[3], (double) fArr[0]) * 57.29577951308232d));
    }

    public static boolean isQuarterTurn(int i) {
        if (i == 90 || i == 270) {
            return true;
        }
        if (i == 0 || i == 180) {
            return false;
        }
        // Any other value, including an unnormalized one such as -90, is reported as an illegal
        // argument.
        ThrowHelpers2.throwIllegalArgument(HashUtils2.concat("Invalid rotation degrees: ", i));
        return false;
    }

    /**
     * Compares aspect ratios with one pixel of slack on each side: each size's widest ratio
     * (w+1)/(h-1) must reach the other's narrowest (w-1)/(h+1). E.g. 640x480 and 641x480 give
     * 1.338 >= 1.331 and 1.340 >= 1.329, so they count as close.
     */
    public static boolean isAspectRatioClose(Size size, Size size2) {
        float width = ((float) size.getWidth()) + 1.0f;
        float width2 = (((float) size.getWidth()) - 1.0f) / (((float) size.getHeight()) + 1.0f);
        float width3 = ((float) size2.getWidth()) + 1.0f;
        return (width / (((float) size.getHeight()) - 1.0f) >= (((float) size2.getWidth()) - 1.0f) / (((float) size2.getHeight()) + 1.0f)) && (width3 / (((float) size2.getHeight()) - 1.0f) >= width2);
    }

    /**
     * Maps the source rect onto the normalized square, rotates by i degrees about its center,
     * flips horizontally if z is set, then maps the square onto the target rect. Each post call
     * applies after the steps before it.
     */
    public static Matrix createFitMatrix(RectF rectF, RectF rectF2, int i, boolean z) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(rectF, NORMALIZED_RECT, Matrix.ScaleToFit.FILL);
        matrix.postRotate((float) i);
        if (z) {
            matrix.postScale(-1.0f, 1.0f);
        }
        Matrix matrix2 = new Matrix();
        matrix2.setRectToRect(NORMALIZED_RECT, rectF2, Matrix.ScaleToFit.FILL);
        matrix.postConcat(matrix2);
        return matrix;
    }

    // Maps the y and x unit vectors and checks the signed angle between them; a positive angle means the axes were flipped.
    public static boolean isMirrored(Matrix matrix) {
        float[] fArr = new float[]{0.0f, 1.0f, 1.0f, 0.0f};
        matrix.mapVectors(fArr);
        float f = fArr[0];
        float f2 = fArr[1];
        float f3 = fArr[2];
        float f4 = fArr[3];
        return ((float) Math.toDegrees(Math.atan2(((double) ((f * f4) - (f2 * f3))) / (Math.sqrt((double) ((f2 * f2) + (f * f))) * Math.sqrt((double) ((f4 * f4) + (f3 * f3)))), ((double) ((f2 * f4) + (f * f3))) / (Math.sqrt((double) ((f2 * f2) + (f * f))) * Math.sqrt((double) ((f4 * f4) + (f3 * f3))))))) > 0.0f;
    }
}
