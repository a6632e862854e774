/*
 * Treats 16-element float arrays as 4x4 matrices, with the translation in entries 12 to 14 and
 * entry 15 as the homogeneous weight. The static helpers edit or read caller-owned arrays in
 * place, and each returns without effect (or returns its input) when an array has fewer than 16
 * entries. Points and rectangles are 2D: z is taken as 0, and a perspective divide by the
 * transformed w follows.
 */
package unnamed;

import java.util.Arrays;

/**
 * Wraps one array reference; the static helpers work on raw arrays and need no instance.
 */
public final class MatrixUtils {
    public final float[] matrix;

    public MatrixUtils(float[] matrix) {
        this.matrix = matrix;
    }

    // New 4x4 identity matrix
    public static float[] constructor_impl() {
        return new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
    }

    // Maps a point packed as (x bits << 32 | y bits) through the matrix with perspective division;
    // a non-finite 1/w (2139095040 is the float infinity bit pattern) is replaced by 0
    public static final long transformPoint(long point, float[] matrix) {
        // Arrays too short to index entry 15 leave the point unchanged.
        if (matrix.length < 16) {
            return point;
        }
        float m0 = matrix[0];
        float m1 = matrix[1];
        float m3 = matrix[3];
        float m4 = matrix[4];
        float m5 = matrix[5];
        float m7 = matrix[7];
        float m12 = matrix[12];
        float m13 = matrix[13];
        float m15 = matrix[15];
        // x travels in the high 32 bits and y in the low 32, each as raw float bits.
        float x = Float.intBitsToFloat((int) (point >> 32));
        float y = Float.intBitsToFloat((int) (point & 0xFFFFFFFFL));
        // Example: identity with m12=10 and m13=20 and the point (1, 2) give w=1, so the result is
        // (11, 22).
        float invW = 1.0f / (m7 * y + m3 * x + m15);
        // Masking the sign bit means negative infinity and every NaN also compare at or above the
        // infinity pattern, so any non-finite 1/w becomes 0.
        if ((Float.floatToRawIntBits(invW) & 0x7fffffff) >= 2139095040) {
            invW = 0.0f;
        }
        float newY = (m5 * y + m1 * x + m13) * invW;
        // The low half is masked with 0xffffffffL so that sign extension of y's bits cannot
        // overwrite the x half.
        return (long) Float.floatToRawIntBits((m4 * y + m0 * x + m12) * invW) << 32
                | Float.floatToRawIntBits(newY) & 0xffffffffL;
    }

    // Replaces the bounds with the bounding box of its four transformed corners
    public static final void transformRect(float[] matrix, Bounds bounds) {
        if (matrix.length < 16) {
            return;
        }
        float m0 = matrix[0];
        float m1 = matrix[1];
        float m3 = matrix[3];
        float m4 = matrix[4];
        float m5 = matrix[5];
        float m7 = matrix[7];
        float m12 = matrix[12];
        float m13 = matrix[13];
        float m15 = matrix[15];
        float left = bounds.left;
        float top = bounds.top;
        float right = bounds.right;
        float bottom = bounds.bottom;
        // These partial products are shared by the two corners that have this coordinate, so each
        // product is computed once across the four corners.
        float leftW = m3 * left;
        float topW = m7 * top;
        // Corner (left, top); the others follow as (left, bottom), (right, top) and (right,
        // bottom), each with its own divide and non-finite guard.
        float w0 = 1.0f / (leftW + topW + m15);
        if ((Float.floatToRawIntBits(w0) & 0x7fffffff) >= 2139095040) {
            w0 = 0.0f;
        }
        float leftX = m0 * left;
        float topX = m4 * top;
        float x0 = (leftX + topX + m12) * w0;
        float leftY = left * m1;
        float topY = top * m5;
        float y0 = (leftY + topY + m13) * w0;
        float bottomW = m7 * bottom;
        float w1 = 1.0f / (leftW + bottomW + m15);
        if ((Float.floatToRawIntBits(w1) & 0x7fffffff) >= 2139095040) {
            w1 = 0.0f;
        }
        float bottomX = m4 * bottom;
        float x1 = (leftX + bottomX + m12) * w1;
        float bottomY = m5 * bottom;
        float y1 = (leftY + bottomY + m13) * w1;
        float rightW = m3 * right;
        float w2 = 1.0f / (topW + rightW + m15);
        if ((Float.floatToRawIntBits(w2) & 0x7fffffff) >= 2139095040) {
            w2 = 0.0f;
        }
        float rightX = m0 * right;
        float x2 = (rightX + topX + m12) * w2;
        float rightY = right * m1;
        float y2 = (topY + rightY + m13) * w2;
        float w3 = 1.0f / (rightW + bottomW + m15);
        if ((Float.floatToRawIntBits(w3) & 0x7fffffff) >= 2139095040) {
            w3 = 0.0f;
        }
        float x3 = (rightX + bottomX + m12) * w3;
        float y3 = (rightY + bottomY + m13) * w3;
        // Taking min and max keeps the result ordered when the matrix flips an axis. Example:
        // m0=-1 with left=0 and right=10 gives x values 0 and -10, so left becomes -10 and right
        // becomes 0.
        bounds.left = Math.min(x0, Math.min(x1, Math.min(x2, x3)));
        bounds.top = Math.min(y0, Math.min(y1, Math.min(y2, y3)));
        bounds.right = Math.max(x0, Math.max(x1, Math.max(x2, x3)));
        bounds.bottom = Math.max(y0, Math.max(y1, Math.max(y2, y3)));
    }

    /**
     * Resets in place to the same values constructor_impl returns; a short array is left
     * untouched.
     */
    public static final void setIdentity(float[] matrix) {
        if (matrix.length < 16) {
            return;
        }
        matrix[0] = 1.0f;
        matrix[1] = 0.0f;
        matrix[2] = 0.0f;
        matrix[3] = 0.0f;
        matrix[4] = 0.0f;
        matrix[5] = 1.0f;
        matrix[6] = 0.0f;
        matrix[7] = 0.0f;
        matrix[8] = 0.0f;
        matrix[9] = 0.0f;
        matrix[10] = 1.0f;
        matrix[11] = 0.0f;
        matrix[12] = 0.0f;
        matrix[13] = 0.0f;
        matrix[14] = 0.0f;
        matrix[15] = 1.0f;
    }

    // matrix = matrix * other, written back into matrix
    public static final void multiply(float[] matrix, float[] other) {
        if (matrix.length < 16 || other.length < 16) {
            return;
        }
        float m0 = matrix[0];
        float n0 = other[0];
        float m1 = matrix[1];
        float n4 = other[4];
        float m2 = matrix[2];
        float n8 = other[8];
        float m3 = matrix[3];
        float n12 = other[12];
        // Each entry is r[4i+j] = sum over k of matrix[4i+k] * other[4k+j]. This one is i=0, j=0.
        float r0 = m3 * n12 + (m2 * n8 + (m1 * n4 + m0 * n0));
        float n1 = other[1];
        float n5 = other[5];
        float n9 = other[9];
        float n13 = other[13];
        float r1 = m3 * n13 + (m2 * n9 + (m1 * n5 + m0 * n1));
        float n2 = other[2];
        float n6 = other[6];
        float n10 = other[10];
        float n14 = other[14];
        float r2 = m3 * n14 + (m2 * n10 + (m1 * n6 + m0 * n2));
        float n3 = other[3];
        float n7 = other[7];
        float n11 = other[11];
        float n15 = other[15];
        float r3 = m3 * n15 + (m2 * n11 + (m1 * n7 + m0 * n3));
        float m4 = matrix[4];
        float m5 = matrix[5];
        float m6 = matrix[6];
        float m7 = matrix[7];
        float r4 = m7 * n12 + (m6 * n8 + (m5 * n4 + m4 * n0));
        float r5 = m7 * n13 + (m6 * n9 + (m5 * n5 + m4 * n1));
        float r6 = m7 * n14 + (m6 * n10 + (m5 * n6 + m4 * n2));
        float r7 = m7 * n15 + (m6 * n11 + (m5 * n7 + m4 * n3));
        float m8 = matrix[8];
        float m9 = matrix[9];
        float m10 = matrix[10];
        float m11 = matrix[11];
        float r8 = m11 * n12 + (m10 * n8 + (m9 * n4 + m8 * n0));
        float r9 = m11 * n13 + (m10 * n9 + (m9 * n5 + m8 * n1));
        float r10 = m11 * n14 + (m10 * n10 + (m9 * n6 + m8 * n2));
        float r11 = m11 * n15 + (m10 * n11 + (m9 * n7 + m8 * n3));
        float m12 = matrix[12];
        float m13 = matrix[13];
        float m14 = matrix[14];
        float m15 = matrix[15];
        float r12 = n12 * m15 + (n8 * m14 + (n4 * m13 + n0 * m12));
        float r13 = n13 * m15 + (n9 * m14 + (n5 * m13 + n1 * m12));
        float r14 = n14 * m15 + (n10 * m14 + (n6 * m13 + n2 * m12));
        float r15 = m15 * n15 + (m14 * n11 + (m13 * n7 + m12 * n3));
        // Every source entry of both arrays is read into locals before the first write. Passing
        // the same array as both arguments therefore squares it instead of mixing old and new
        // values.
        matrix[0] = r0;
        matrix[1] = r1;
        matrix[2] = r2;
        matrix[3] = r3;
        matrix[4] = r4;
        matrix[5] = r5;
        matrix[6] = r6;
        matrix[7] = r7;
        matrix[8] = r8;
        matrix[9] = r9;
        matrix[10] = r10;
        matrix[11] = r11;
        matrix[12] = r12;
        matrix[13] = r13;
        matrix[14] = r14;
        matrix[15] = r15;
    }

    // Applies a translation by (x, y, 0) to the matrix
    public static final void translate(float[] matrix, float x, float y) {
        if (matrix.length < 16) {
            return;
        }
        // Only entries 12 to 15 change. Each becomes x times entries 0 to 3, plus y times entries
        // 4 to 7, plus the old entry, so points are shifted by (x, y) before the existing
        // transform applies. Example: identity translated by (5, 7) gets m12=5, m13=7 and m15=1.
        float t12 = matrix[8] * 0.0f + (matrix[4] * y + matrix[0] * x) + matrix[12];
        float t13 = matrix[9] * 0.0f + (matrix[5] * y + matrix[1] * x) + matrix[13];
        float t14 = matrix[10] * 0.0f + (matrix[6] * y + matrix[2] * x) + matrix[14];
        float t15 = matrix[11] * 0.0f + (matrix[7] * y + matrix[3] * x) + matrix[15];
        matrix[12] = t12;
        matrix[13] = t13;
        matrix[14] = t14;
        matrix[15] = t15;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MatrixUtils) {
            return kotlin.jvm.internal.Intrinsics.areEqual(matrix, ((MatrixUtils) obj).matrix);
        }
        return false;
    }

    @Override
    public final String toString() {
        float[] values = matrix;
        // Prints four lines, one per group of four consecutive entries, each wrapped in '|' and
        // passed to trimMargin. An array shorter than 16 throws ArrayIndexOutOfBoundsException
        // here.
        return RawStringUtils.trimMargin("\n            |" + values[0] + ' ' + values[1] + ' ' + values[2] + ' ' + values[3] + "|\n            |" + values[4] + ' ' + values[5] + ' ' + values[6] + ' ' + values[7] + "|\n            |" + values[8] + ' ' + values[9] + ' ' + values[10] + ' ' + values[11] + "|\n            |" + values[12] + ' ' + values[13] + ' ' + values[14] + ' ' + values[15] + "|\n        ");
    }

    @Override
    public final int hashCode() {
        // Hashes the array's contents, so arrays of any length are accepted.
        return Arrays.hashCode(matrix);
    }

}
