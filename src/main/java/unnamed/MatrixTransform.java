/*
 * Lets an implementer apply its own transformation to a given Android Matrix.
 */
package unnamed;

import android.graphics.Matrix;

public
interface MatrixTransform {

    void applyMatrix(Matrix matrix);
}
