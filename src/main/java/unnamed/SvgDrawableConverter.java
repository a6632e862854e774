package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Defines the operations for converting content sources into {@link BitmapDrawable} objects.
 * This interface provides methods to transform SVG vectors, bitmaps, or general drawables
 * into a standardized drawable format.
 */
public interface SvgDrawableConverter {
    /**
     * Converts an SVG source into a {@link BitmapDrawable}.
     */
    BitmapDrawable fromSvg(com.caverock.androidsvg.SVG svg);

    /**
     * Converts a bitmap source into a {@link BitmapDrawable}.
     */
    BitmapDrawable fromBitmap(Bitmap bitmap);

    /**
     * Converts a generic drawable source into a {@link BitmapDrawable}.
     */
    BitmapDrawable fromDrawable(Drawable drawable);
}
