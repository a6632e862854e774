/*
 * Adds a line to a path that already carries the given transform, placing the end point in
 * untransformed coordinates.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class TransformedLineSegment extends MatrixPathTransform {
    public float lineX;
    public float lineY;

    @Override // unnamed.MatrixPathTransform
    public final void transformPath(Matrix matrix, Path path) {
        Matrix inverse = this.matrix;
        // The inverse is written into the inherited matrix field. Undoing the transform first
        // means (lineX, lineY) is read in the path's own space before the transform is applied
        // again.
        matrix.invert(inverse);
        path.transform(inverse);
        path.lineTo(this.lineX, this.lineY);
        path.transform(matrix);
    }
}
