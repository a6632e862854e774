/*
 * Turns images into square big-icon drawables whose side is 58dp converted to pixels. Loaded
 * bitmaps that are small in either dimension are shrunk to half the side and centered on a
 * rounded, bordered backdrop, while others are stretched to fill the whole square. Drawables get a
 * plain stretch to the full square. Per-item share badges are delegated to
 * DrawableSharingDecorator with a 24dp padding. The paint field is reused by every bitmap
 * conversion for the final drawBitmap.
 */
package com.evvitia.roboform.services.fileimage.decorators;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import rx.functions.Func1;

public class BigIconDecorateFunctionCreator implements DecorateFunctionCreator {

    private static final String logTag = BigIconDecorateFunctionCreator.class.getSimpleName();

    private Context context;
    private final int size;
    private final int minNonScaleSize;
    private DrawableConverter drawableConverter;
    private Paint paint;
    private DrawableSharingDecorator drawableSharingDecorator;

    public BigIconDecorateFunctionCreator(Context context, DrawableConverter converter, DrawableSharingDecorator drawableSharingDecorator) {
        this.context = context;
        size = MetricsConverter.dpToPx(context, 58);
        // Threshold below which a source counts as small: a quarter of size, truncated. At density
        // 2, size is 116px and the threshold is 29px.
        minNonScaleSize = (int) (size * 0.25f);
        drawableConverter = converter;
        paint = new Paint();
        this.drawableSharingDecorator = drawableSharingDecorator;
        Tracer.logDebug(logTag, "Big Icon Decorator: size " + size + " minimum non scale size: " + minNonScaleSize);
    }

    @Override
    public Func1<Bitmap, Drawable> bitmapToDrawable() {
        return bitmap -> {
            Tracer.logDebug(logTag, "convertBitmapFunc source width: " + bitmap.getWidth()
                    + " height: " + bitmap.getHeight());
            // A fresh ARGB_8888 bitmap per call keeps the result separate from the source and
            // starts fully transparent.
            Bitmap canvasBitmap = Bitmap.createBitmap(size, size,
                    Bitmap.Config.ARGB_8888);
            Bitmap scaled = scaleBitmap(bitmap);
            Canvas canvas = new Canvas(canvasBitmap);
            // The backdrop is drawn before the image so the image lands on top of it.
            if (isSmall(bitmap.getWidth(), bitmap.getHeight())) {
                drawBackground(canvas);
            }
            // Centers the scaled image. At density 2, a 20x20 source becomes 58x58 and is drawn at
            // (29, 29), while a large source becomes 116x116 at (0, 0).
            canvas.drawBitmap(scaled, (size - scaled.getWidth()) / 2, (size - scaled.getHeight()) / 2, paint);
            return new BitmapDrawable(context.getResources(), canvasBitmap);
        };
    }

    @Override
    public Func1<Drawable, Drawable> scaleDrawable() {
        return drawable -> {
            Bitmap bitmap = drawableConverter.toBitmap(drawable);
            // Stretches to size by size with filtering, without keeping the aspect ratio.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
            return new BitmapDrawable(context.getResources(), scaledBitmap);
        };
    }

    /**
     * Both branches ignore the aspect ratio, so the output is always square.
     */
    private Bitmap scaleBitmap(Bitmap source) {
        if (isSmall(source.getWidth(), source.getHeight()))
            return Bitmap.createScaledBitmap(source, size / 2, size / 2,
                    true);
        return Bitmap.createScaledBitmap(source, size, size, true);
    }

    /**
     * Uses its own anti-aliased Paint so the paint field used for drawBitmap keeps its default
     * settings.
     */
    private void drawBackground(Canvas canvas) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent before painting shapes.
        canvas.drawARGB(0, 0, 0, 0);
        drawRoundedFill(canvas, paint);
        drawBorder(canvas, paint);
    }

    /**
     * An opaque rounded square covers the whole canvas with an 8dp corner radius. Its color shows
     * only as the 1dp ring left around the white inset drawn next.
     */
    private void drawRoundedFill(Canvas canvas, Paint paint) {
        drawRoundRect(canvas, paint, 0xFFD8DCE0, new RectF(0, 0, size, size), MetricsConverter.dpToPx
                (context, 8));
    }

    private void drawBorder(Canvas canvas, Paint paint) {
        // A 1dp inset on every side, paired with a 7dp radius, makes the white shape follow the
        // outer corner curve.
        float margin = MetricsConverter.dpToPx(context, 1);
        drawRoundRect(canvas, paint, 0xFFFFFFFF, new RectF(margin, margin, size - margin, size
                - margin), MetricsConverter.dpToPx(context, 7));
    }

    private void drawRoundRect(Canvas canvas, Paint paint, int color, RectF rect, float radius) {
        paint.setColor(color);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    /**
     * Either dimension below the threshold marks the source as small, so at density 2 a 200x10
     * bitmap counts as small.
     */
    private boolean isSmall(int width, int height) {
        return width < minNonScaleSize || height < minNonScaleSize;
    }

    @Override
    public Func1<Drawable, Drawable> decorateForItem(FileItem item) {
        // The 24dp value goes in as the padding argument of decorate, which sets the share badge's
        // size. paddingX (0dp) goes in as its last argument.
        int paddingY = MetricsConverter.dpToPx(context, 24);
        int paddingX = MetricsConverter.dpToPx(context, 0);

        return drawableSharingDecorator.decorate(item, paddingY, size, size, paddingX);
    }
}
