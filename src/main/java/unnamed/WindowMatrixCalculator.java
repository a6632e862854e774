package unnamed;

import android.view.View;

/**
 * Maps a point given in a view's coordinates into window coordinates, in place.
 */
public interface WindowMatrixCalculator {
    void transformPoint(View view, float[] point);
}
