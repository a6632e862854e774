/*
 * Fills values with a matrix that maps a view's local coordinates to its window's coordinates.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public final class ViewOffsetMapper implements MatrixCalculator {
   /**
    * Shared by every call, along with location, so calls must not overlap.
    */
   public final Matrix matrix = new Matrix();
   public final int[] location = new int[2];

   @Override
   public void calculateMatrix(View view, float[] values) {
      Matrix matrix = this.matrix;
      matrix.reset();
      view.transformMatrixToGlobal(matrix);
      // Walk up to the root view of the hierarchy
      for(ViewParent parent = view.getParent(); parent instanceof View; parent = view.getParent()){
         view = (View)parent;
      }
      int[] location = this.location;
      view.getLocationOnScreen(location);
      int screenX = location[0];
      int screenY = location[1];
      view.getLocationInWindow(location);
      // Shifts from the root's screen position to its window position: a root at screen (0, 100)
      // and window (0, 0) adds a translation of (0, -100).
      matrix.postTranslate((float)(location[0] - screenX), (float)(location[1] - screenY));
      RawStringUtils.copyToArray(matrix, values);
   }
}
