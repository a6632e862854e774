/*
 * Base for path transforms: each instance owns one Matrix, and subclasses apply a given Matrix to
 * a Path.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class MatrixPathTransform {
    public final Matrix matrix;

    public MatrixPathTransform() {
        this.matrix = new Matrix();
    }

    public abstract void transformPath(Matrix transform, Path path);
}
