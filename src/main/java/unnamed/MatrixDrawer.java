/*
 * Base for drawers given a matrix, draw state, an int and a Canvas. Each instance owns a Matrix,
 * and a static scratch Matrix is shared.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixDrawer {
    public static final Matrix SCRATCH_MATRIX = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix matrix, DrawState drawState, int iX, Canvas canvas);
}
