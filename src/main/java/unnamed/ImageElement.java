/*
 * Holds an SVG element whose tag name is "image": an href string, four fields of type g and a
 * Matrix. applyMatrix stores the given matrix reference, replacing any earlier one.
 */
package unnamed;

import android.graphics.Matrix;

public final class ImageElement extends CallbackHolder2 implements MatrixTransform {
    public String href;
    public com.caverock.androidsvg.g x;
    public com.caverock.androidsvg.g y;
    public com.caverock.androidsvg.g width;
    public com.caverock.androidsvg.g height;
    public Matrix transform;

    @Override
    public final void applyMatrix(Matrix matrix) {
        this.transform = matrix;
    }

    @Override
    public final String getTagName() {
        return "image";
    }
}
