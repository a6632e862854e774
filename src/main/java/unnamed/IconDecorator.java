/*
 * Converts SVG documents, bitmaps and drawables into icon BitmapDrawables sized from the screen
 * density. The mode given to the constructor decides both the size and the layout. Mode 1 uses 56
 * dp and any other mode uses 58 dp. Mode 0 draws into a plain square. Any other mode keeps the
 * source aspect ratio at the icon height, and puts narrow sources at half height inside a rounded
 * frame drawn by drawRoundedFrame. Drawables are stretched to a size-by-size square in every mode.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evvitia.lib_util.util.logs.RfLogger;

public final class IconDecorator implements SvgDrawableConverter {
    /**
     * Fixed at construction. 0 selects the square output, and any other value selects the
     * aspect-preserving layout in fromSvg and fromBitmap.
     */
    public final int mode;

    public final BitmapHelper bitmapHelper;
    public final Context context;
    public final Paint paint;
    /**
     * Icon edge in pixels: 56 or 58 dp multiplied by densityDpi / 160, truncated by the int cast.
     */
    public final int size;
    /**
     * A quarter of size, and sources below it count as small. For example, at 480 dpi in mode 1
     * the scale is 3, size is 168 and this threshold is 42.
     */
    public final int minNonScaleSize;

    public IconDecorator(Context context1, BitmapHelper bitmapHelper, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.context = context1;
                float scaleFactor = (float) context.getResources().getDisplayMetrics().densityDpi / 160.0F;
                this.size = (int) (56 * scaleFactor);
                this.minNonScaleSize = (int) ((float) this.size * 0.25F);
                this.bitmapHelper = bitmapHelper;
                this.paint = new Paint();
                break;
            default:
                this.context = context1;
                scaleFactor = (float) context.getResources().getDisplayMetrics().densityDpi / 160.0F;
                this.size = (int) (58 * scaleFactor);
                this.minNonScaleSize = (int) ((float) this.size * 0.25F);
                // Only the non-1 modes log the computed sizes, and they log locally.
                String format = HashUtils2.concat("Big Icon Decorator: size ", this.size, " minimum non scale size: ", this.minNonScaleSize);
                RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                AppLogger.logVerbose("w80", format);
                try {
                    RfLogger.Type type1 = RfLogger.Type.LOCAL_ONLY;
                } catch (Throwable th) {
                }
                this.bitmapHelper = bitmapHelper;
                this.paint = new Paint();
        }
    }

    @Override
    public BitmapDrawable fromSvg(com.caverock.androidsvg.SVG svg) {
        switch (mode) {
            default:
                float svgWidth = svg.getDocumentWidth();
                float svgHeight = svg.getDocumentHeight();
                // Small images are drawn at half size inside a rounded frame
                boolean isSmall = svgWidth < (float) this.minNonScaleSize;
                // A document without a positive width falls back to its view box. The view box is
                // rendered at four times its size, then scaled to the icon height.
                if ((double) svgWidth <= 0.0d) {
                    // The document's view box; the library throws when the document has no root.
                    RectF rectF = svg.getDocumentViewBox();
                    if (rectF != null) {

                        float minScale = 4.0f;
                        // For example, a 24 by 12 view box renders to 96 by 48, giving width =
                        // size * 96 / 48, which is twice size, at height size.
                        Bitmap renderedBitmap = Bitmap.createBitmap((int) (rectF.width() * minScale), (int) (rectF.height() * minScale), Bitmap.Config.ARGB_4444);
                        svg.renderToCanvas(new Canvas(renderedBitmap));
                        int width = (int) (((float) this.size) * (((float) renderedBitmap.getWidth()) / ((float) renderedBitmap.getHeight())));
                        Bitmap frameBitmap = Bitmap.createBitmap(width, this.size, Bitmap.Config.ARGB_4444);
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(renderedBitmap, width, this.size, true);
                        // The scaled bitmap already has the frame's exact size, so both offsets
                        // are zero.
                        new Canvas(frameBitmap).drawBitmap(scaledBitmap, (float) ((width - scaledBitmap.getWidth()) / 2), (float) ((this.size - scaledBitmap.getHeight()) / 2), this.paint);
                        return new BitmapDrawable(this.context.getResources(), frameBitmap);
                    } else {
                        throw new IllegalArgumentException("SVG document has no view box");
                    }
                } else {
                    // The scale comes from the width alone, and the height follows through the
                    // ratio. For example, with size 168 a 20 by 10 document is small (20 < 42).
                    // Its target is 168 by 84, its frame is 168 by 168, scale is 8.4, and it is
                    // drawn at (0, 42).
                    float ratio = svgWidth / svgHeight;
                    float targetHeight = isSmall ? (float) this.size / 2.0F : (float) this.size;
                    float targetWidth = (float) ((int) (ratio * targetHeight));
                    float frameWidth = isSmall ? (float) this.size : targetWidth;
                    float frameHeight = isSmall ? (float) this.size : targetHeight;
                    float scale = targetWidth / svgWidth;
                    int frameWidthPx = (int) frameWidth;
                    int frameHeightPx = (int) frameHeight;
                    Bitmap frameBitmap = Bitmap.createBitmap(frameWidthPx, frameHeightPx, Bitmap.Config.ARGB_4444);
                    Bitmap svgBitmap = Bitmap.createBitmap((int) targetWidth, (int) targetHeight, Bitmap.Config.ARGB_4444);
                    Canvas canvas = new Canvas(svgBitmap);
                    // Scaling the canvas, rather than the bitmap, maps the SVG units straight onto
                    // the target pixels.
                    canvas.scale(scale, scale);
                    svg.renderToCanvas(canvas);
                    Canvas frameCanvas = new Canvas(frameBitmap);
                    if (isSmall) {
                        // The frame is painted before the image, so the image lies on top of it.
                        drawRoundedFrame(frameCanvas, frameWidthPx, frameHeightPx);
                    }
                    frameCanvas.drawBitmap(svgBitmap, (frameWidth - svgBitmap.getWidth()) / 2.0F, (frameHeight - svgBitmap.getHeight()) / 2.0F, this.paint);
                    return new BitmapDrawable(this.context.getResources(), frameBitmap);
                }
            case 0:
                // Mode 0 draws the document onto a size-by-size bitmap without the canvas scaling
                // that the other modes use.
                Bitmap iconBitmap = Bitmap.createBitmap(this.size, this.size, Bitmap.Config.ARGB_4444);
                svg.renderToCanvas(new Canvas(iconBitmap));
                RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                AppLogger.logVerbose("convertSvg_in", "convertSvg: BigIconDecorateFunctionCreator");
                try {
                    RfLogger.Type type1 = RfLogger.Type.LOCAL_ONLY;
                } catch (Throwable th) {
                }
                return new BitmapDrawable(this.context.getResources(), iconBitmap);
        }
    }

    @Override
    public BitmapDrawable fromBitmap(Bitmap bitmap) {
        switch (mode) {
            default:
                float sourceWidth = bitmap.getWidth();
                float sourceHeight = bitmap.getHeight();
                // In these modes only the width decides whether the source is small, while mode 0
                // below checks both sides.
                boolean isSmall = sourceWidth < (float) this.minNonScaleSize;
                float ratio = sourceWidth / sourceHeight;
                int scaledHeight = isSmall ? this.size / 2 : this.size;
                // For example, with size 168 a 400 by 200 bitmap is not small. It scales to 336 by
                // 168 inside a frame of the same size, with zero offsets.
                int scaledWidth = (int) (scaledHeight * ratio);
                int frameWidth = isSmall ? this.size : scaledWidth;
                int frameHeight = isSmall ? this.size : scaledHeight;
                Bitmap frameBitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_4444);
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                Canvas canvas = new Canvas(frameBitmap);
                if (isSmall) {
                    drawRoundedFrame(canvas, frameWidth, frameHeight);
                }
                canvas.drawBitmap(scaledBitmap, (float) ((frameWidth - scaledBitmap.getWidth()) / 2), (float) ((frameHeight - scaledBitmap.getHeight()) / 2), this.paint);
                return new BitmapDrawable(this.context.getResources(), frameBitmap);
            case 0:
                String format = HashUtils2.concat("convertBitmapFunc source width: ", bitmap.getWidth(), " height: ", bitmap.getHeight());
                RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                AppLogger.logVerbose("w80", format);
                try {
                    RfLogger.Type type1 = RfLogger.Type.LOCAL_ONLY;
                } catch (Throwable th) {
                }
                Bitmap iconBitmap = Bitmap.createBitmap(this.size, this.size, Bitmap.Config.ARGB_4444);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                // Either side below the threshold makes the source small. Both branches stretch it
                // to a square, at half or full size, without keeping its aspect ratio.
                if (width < this.minNonScaleSize || height < this.minNonScaleSize) {
                    int halfSize = this.size / 2;
                    bitmap = Bitmap.createScaledBitmap(bitmap, halfSize, halfSize, true);
                } else {
                    bitmap = Bitmap.createScaledBitmap(bitmap, this.size, this.size, true);
                }
                Canvas iconCanvas = new Canvas(iconBitmap);
                // Only the half-size case is offset, by (size - size / 2) / 2 on each axis. For
                // example, the offset is 42 pixels when size is 168.
                iconCanvas.drawBitmap(bitmap, (float) ((iconBitmap.getWidth() - bitmap.getWidth()) / 2), (float) ((iconBitmap.getHeight() - bitmap.getHeight()) / 2), this.paint);
                return new BitmapDrawable(this.context.getResources(), iconBitmap);
        }
    }

    /**
     * Both branches convert the drawable to a bitmap and stretch it to size by size, so the aspect
     * ratio is not kept.
     */
    @Override
    public BitmapDrawable fromDrawable(Drawable drawable) {
        switch (mode) {
            case 1:
                return new BitmapDrawable(this.context.getResources(), Bitmap.createScaledBitmap(BitmapHelper.toBitmap(drawable), this.size, this.size, true));
            default:
                return new BitmapDrawable(this.context.getResources(), Bitmap.createScaledBitmap(BitmapHelper.toBitmap(drawable), this.size, this.size, true));
        }
    }

    /**
     * Fills the whole area with a rounded rectangle in the first colour and an 8 dp corner radius.
     * It then draws a white rounded rectangle inset by 1 dp with a 7 dp radius, leaving a 1 dp
     * border whose curve follows the outer one. The order matters, because the white fill must
     * cover the first colour everywhere except that edge.
     */
    public void drawRoundedFrame(Canvas canvas, int width, int height) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        RectF rectF = new RectF(0.0f, 0.0f, (float) width, (float) height);
        float intValue = (float) ((int) (8.0f * (((float) this.context.getResources().getDisplayMetrics().densityDpi) / 160.0f)));
        paint.setColor(-2564896);
        canvas.drawRoundRect(rectF, intValue, intValue, paint);
        // Each inset is 1 dp truncated to whole pixels, for example 3 px at 480 dpi.
        RectF rectF2 = new RectF(new RectF((float) ((int) (1.0f * (((float) this.context.getResources().getDisplayMetrics().densityDpi) / 160.0f))), (float) ((int) (1.0f * (((float) this.context.getResources().getDisplayMetrics().densityDpi) / 160.0f))), (float) (width - ((int) (1.0f * (((float) this.context.getResources().getDisplayMetrics().densityDpi) / 160.0f)))), (float) (height - ((int) (1.0f * (((float) this.context.getResources().getDisplayMetrics().densityDpi) / 160.0f))))));
        float intValue2 = (float) ((int) (7.0f * (((float) this.context.getResources().getDisplayMetrics().densityDpi) / 160.0f)));
        paint.setColor(-1);
        canvas.drawRoundRect(rectF2, intValue2, intValue2, paint);
    }
}
