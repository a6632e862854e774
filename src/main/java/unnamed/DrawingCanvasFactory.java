/*
 * Builds a CanvasHolder whose new Canvas draws straight into the bitmap taken from the given image
 * holder.
 */
package unnamed;

import android.graphics.Canvas;

public abstract class DrawingCanvasFactory {
   public static final CanvasHolder createCanvasHolder(BitmapHolder image) {
      Canvas scratch = CanvasHelper.SCRATCH_CANVAS;
      CanvasHolder holder = new CanvasHolder();
      holder.canvas = new Canvas(BitmapUtils.getBitmap(image));
      return holder;
   }
}
