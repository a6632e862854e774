/*
 * Element reporting type "text" that keeps the matrix passed to applyMatrix by reference,
 * replacing any earlier one.
 */
package unnamed;

import android.graphics.Matrix;

public final class TextTransformItem extends ElementBase implements MatrixTransform {
    public Matrix transform;

    @Override
    public final String getType() {
        return "text";
    }

    @Override
    public final void applyMatrix(Matrix matrix) {
        this.transform = matrix;
    }
}
