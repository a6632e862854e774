/*
 * Exposes an ImageView's image matrix as a Property. get copies the view's current matrix into one
 * reused Matrix, and set applies the given matrix to the view.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property {
    public final Matrix tempMatrix;

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
        this.tempMatrix = new Matrix();
    }

    @Override
    public final Object get(Object obj) {
        ImageView imageView = (ImageView) obj;
        Matrix imageMatrix = imageView.getImageMatrix();
        Matrix temp = this.tempMatrix;
        // Every get returns this same instance, so a result a caller keeps is overwritten by the
        // next get.
        temp.set(imageMatrix);
        return temp;
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ImageView imageView = (ImageView) obj;
        imageView.setImageMatrix((Matrix) obj2);
    }
}
