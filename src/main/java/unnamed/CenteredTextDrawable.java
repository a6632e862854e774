/*
 * A gradient-backed drawable that also paints the public text field centered within its intrinsic
 * width and height, using a sans-serif paint set up once in the constructor; the text must be set
 * before drawing, and an empty string draws nothing visible.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;

public final class CenteredTextDrawable extends GradientDrawable {
   public final Paint textPaint;
   public String text = "";

   public CenteredTextDrawable() {
      Paint paint = new Paint(1);
      paint.setColor(-1);
      paint.setTextAlign(Paint.Align.LEFT);
      paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 0));
      this.textPaint = paint;
   }

   @Override
   public final void draw(Canvas canvas) {
      super.draw(canvas);
      // The center comes from the intrinsic size, not getBounds(), halved by a right shift; a
      // drawable with no intrinsic size (-1) yields a negative center.
      int centerX = this.getIntrinsicWidth() >> 1;
      int centerY = this.getIntrinsicHeight() >> 1;
      String text = this.text;
      int length = text.length();
      Rect bounds = new Rect();
      Paint paint = this.textPaint;
      // Measures the text into a separate rect, which the offsets below then read
      paint.getTextBounds(text, 0, length, bounds);
      int boundsWidth = bounds.width();
      // Subtracting half the measured width and the left bearing puts the text's visible box, not
      // its origin, on the center; e.g. intrinsic width 100, text width 40 and left 2 give x = 50
      // - 20 - 2 = 28.
      centerX = centerX - (boundsWidth >> 1) - bounds.left;
      // drawText takes a baseline, so half the glyph height is added and the descent (bottom)
      // removed; e.g. center 30 with bounds top -30, bottom 6 gives height 36 and y = 30 + 18 - 6
      // = 42, placing the glyphs from 12 to 48.
      centerY = centerY + (bounds.height() >> 1) - bounds.bottom;
      String drawnText = this.text;
      canvas.drawText(drawnText, 0, drawnText.length(), (float)centerX, (float)centerY, paint);
   }
}
