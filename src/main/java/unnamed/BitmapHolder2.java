/*
 * Holds a single bitmap reference, fixed when the holder is constructed.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapHolder2 {
   public final Bitmap bitmap;

   public BitmapHolder2(Bitmap bitmap) {
      this.bitmap = bitmap;
   }
}
