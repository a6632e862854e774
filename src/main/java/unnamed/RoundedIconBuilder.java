/*
 * Sets up shared state for drawing icons clipped to a rounded square. The constructor turns an SVG
 * path string into clipPath: a 100 by 100 box with 30-unit corner arcs. It also fixes the target
 * size at 256 and the scale factor at 0.66, and prepares an anti-aliased, bitmap-filtering paint.
 * createOvalDrawable gives a transparent 256 by 256 oval, and scaleBitmap resizes a source bitmap
 * to a height derived from size and scale.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public final class RoundedIconBuilder {

    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_4444;
    public final Paint paint = new Paint();
    public final double scale;
    public Path clipPath;
    public Rect bounds;
    public final int size;
    public Drawable backgroundDrawable;
    public Drawable foregroundDrawable;
    public Bitmap cachedBitmap;
    public Bitmap scaledBitmap;

    public RoundedIconBuilder() {
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        this.scale = 0.66d;
        this.clipPath = new Path();
        // These first values are placeholders; the parsed path and the 100 by 100 bounds replace
        // them below.
        this.bounds = new Rect(0, 0, 50, 50);
        String clipPath = "M 50,0 L 70,0 A 30,30,0,0 1 100,30 L 100,70 A 30,30,0,0 1 70,100 L 30,100 A 30,30,0,0 1 0,70 L 0,30 A 30,30,0,0 1 30,0 z";
        Path path = new Path();
        androidx.core.graphics.PathParser.PathDataNode[] parsed = androidx.core.graphics.PathParser.createNodesFromPathData(clipPath);
        try {
            androidx.core.graphics.PathParser.nodesToPath(parsed, path);
        } catch (RuntimeException e) {
            // A parse failure stops the constructor before clipPath is replaced.
            throw new RuntimeException("Error in parsing ".concat(clipPath), e);
        }
        this.clipPath = path;
        // The bounds match the coordinate box of the path string above.
        this.bounds = new Rect(0, 0, 100, 100);
        this.size = 256;
    }

    public static ShapeDrawable createOvalDrawable() {
        final ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        // Color 0 is fully transparent, so the oval fills nothing unless its paint is changed
        // later.
        shapeDrawable.getPaint().setColor(0);
        shapeDrawable.setIntrinsicHeight(256);
        shapeDrawable.setIntrinsicWidth(256);
        return shapeDrawable;
    }

    public final Bitmap scaleBitmap(Bitmap bitmap) {
        // Target height is size / scale: 256 / 0.66 is about 387.88.
        double d = this.size / this.scale;
        double width = bitmap.getWidth();
        // Width keeps the aspect ratio. For a 200 by 100 source, the width is 387.88 / 100 * 200,
        // about 775.76, so the result is 775 by 387 after truncation.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (d / bitmap.getHeight() * width), (int) d, true);
        scaledBitmap.getClass();
        return scaledBitmap;
    }
}
