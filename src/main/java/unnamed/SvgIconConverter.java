/*
 * Turns an SVG, a bitmap or any drawable into a square BitmapDrawable of a fixed icon size. The
 * size is set at construction from the screen density. Each input is rendered or scaled to a
 * bitmap of that size before convertBitmap wraps it with the context's resources.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evvitia.lib_util.util.logs.RfLogger;

public final class SvgIconConverter implements SvgDrawableConverter {
    public final Context context;
    public final int iconSize;
    public final BitmapHelper drawableHelper;

    public SvgIconConverter(Context context, BitmapHelper bitmapHelper) {
        this.context = context;

        // densityDpi / 160 is the dp-to-pixel factor, so the icon is 32 dp; at 480 dpi the factor
        // is 3.0 and iconSize becomes 96 pixels.
        float displayScale = context.getResources().getDisplayMetrics().densityDpi / 160.0f;
        this.iconSize = (int)(32 * displayScale);

        this.drawableHelper = bitmapHelper;
    }

    @Override
    public final BitmapDrawable fromSvg(com.caverock.androidsvg.SVG svg) {
        // ARGB_4444 keeps an alpha channel but stores 4 bits per channel, half the memory of
        // ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_4444);
        svg.renderToCanvas(new Canvas(bitmap));
        RfLogger.Type rfLogger$Type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("convertSvg_in", "convertSvg: IconDecorateFunctionCreator");
        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable th) {
        }

        return this.convertBitmap(bitmap);
    }

    @Override
    public final BitmapDrawable fromBitmap(Bitmap bitmap) {
        // Filtered scaling stretches the bitmap to a square, so a non-square source loses its
        // aspect ratio.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true);

        return this.convertBitmap(scaledBitmap);
    }

    @Override
    public final BitmapDrawable fromDrawable(Drawable drawable) {
        Bitmap bitmap = BitmapHelper.toBitmap(drawable);
        bitmap = Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true);

        return this.convertBitmap(bitmap);
    }

    private BitmapDrawable convertBitmap(Bitmap bitmap) {
        return new BitmapDrawable(this.context.getResources(), bitmap);
    }
}
