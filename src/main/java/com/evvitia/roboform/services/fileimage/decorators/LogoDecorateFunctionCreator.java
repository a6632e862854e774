/*
 * Builds logo drawables 56dp high that keep the source's aspect ratio. Narrow sources are shrunk
 * to half height and centered on a square rounded backdrop, while others get a canvas exactly the
 * size of the scaled image. Each bitmap conversion records its canvas size in lastWidth and
 * lastHeight. decorateForItem reads those values when it is called, so calling it after the
 * matching conversion gives the share decorator that logo's size instead of the square default.
 * Every conversion overwrites the recorded size on this instance.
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
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import rx.functions.Func1;

public class LogoDecorateFunctionCreator implements DecorateFunctionCreator {
    private Context context;
    private final int size;
    private final int minNonScaleSize;
    private DrawableConverter drawableConverter;
    private Paint paint;
    private DrawableSharingDecorator drawableSharingDecorator;

    //fields for decorator for getting size of image for right displaying shared items
    private int lastHeight = -1;
    /**
     * -1 marks that no bitmap has been converted yet, and decorateForItem then falls back to size.
     */
    private int lastWidth = -1;

    public LogoDecorateFunctionCreator(Context context, DrawableConverter converter, DrawableSharingDecorator drawableSharingDecorator) {
        this.context = context;
        size = MetricsConverter.dpToPx(context, 56);
        // A quarter of size, truncated. At density 2, size is 112px and the threshold is 28px.
        minNonScaleSize = (int) (size * 0.25f);
        drawableConverter = converter;
        paint = new Paint();
        this.drawableSharingDecorator = drawableSharingDecorator;
    }

    @Override
    public Func1<Bitmap, Drawable> bitmapToDrawable() {
        return bitmap -> {
            Bitmap scaled;
            Bitmap canvasBitmap;
            float ratio;
            int scaledHeight;
            int scaledWidth;
            boolean isSmall = isSmall(bitmap.getWidth(), bitmap.getHeight());
            // Width over height as a float, so a 200x100 source gives 2.0 and a 20x40 one gives
            // 0.5.
            ratio = (float) bitmap.getWidth() / bitmap.getHeight();
            scaledHeight = isSmall ? (size / 2) : size;
            // Width follows the ratio and is truncated toward zero. At density 2, 200x100 scales
            // to 224x112 and 20x40 scales to 28x56.
            scaledWidth = (int) (scaledHeight * ratio);
            // Small sources get a size-by-size square canvas to hold the backdrop. Others use a
            // canvas equal to the scaled image, so no padding appears around them.
            int canvasWidth = isSmall ? size : scaledWidth;
            int canvasHeight = isSmall ? size : scaledHeight;

            //remember view size for correct displaying shared icons
            lastWidth = canvasWidth;
            lastHeight = canvasHeight;

            canvasBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            scaled = scaleBitmap(bitmap, scaledWidth, scaledHeight);
            Canvas canvas = new Canvas(canvasBitmap);
            if (isSmall) {
                drawBackground(canvas, canvasWidth, canvasHeight);
            }
            // Centers the image. The 20x40 example is drawn at (42, 28) on the 112x112 canvas, and
            // large sources at (0, 0).
            canvas.drawBitmap(scaled, (canvasWidth - scaled.getWidth()) / 2, (canvasHeight - scaled.getHeight()) / 2, paint);
            return new BitmapDrawable(context.getResources(), canvasBitmap);
        };
    }

    @Override
    public Func1<Drawable, Drawable> scaleDrawable() {
        return drawable -> {
            Bitmap bitmap = drawableConverter.toBitmap(drawable);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
            return new BitmapDrawable(context.getResources(), scaledBitmap);
        };
    }

    private Bitmap scaleBitmap(Bitmap source, int width, int height) {
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    /**
     * A separate anti-aliased Paint keeps the paint field used for drawBitmap at its defaults.
     */
    private void drawBackground(Canvas canvas, int width, int height) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        drawRoundedFill(canvas, paint, width, height);
        drawBorder(canvas, paint, width, height);
    }

    private void drawRoundedFill(Canvas canvas, Paint paint, int width, int height) {
        drawRoundRect(canvas, paint, 0xFFD8DCE0, new RectF(0, 0, width, height), MetricsConverter.dpToPx
                (context, 8));
    }

    private void drawBorder(Canvas canvas, Paint paint, int width, int height) {
        float margin = MetricsConverter.dpToPx(context, 1);
        drawRoundRect(canvas, paint, 0xFFFFFFFF, new RectF(margin, margin, width - margin, height
                - margin), MetricsConverter.dpToPx(context, 7));
    }

    private void drawRoundRect(Canvas canvas, Paint paint, int color, RectF rect, float radius) {
        paint.setColor(color);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    /**
     * Only width is compared with the threshold, so a 10x200 source counts as small while a 200x10
     * one does not.
     */
    private boolean isSmall(int width, int height) {
        return width < minNonScaleSize;
    }

    @Override
    public Func1<Drawable, Drawable> decorateForItem(FileItem item) {
        int paddingY = MetricsConverter.dpToPx(context, 0);
        int paddingX = MetricsConverter.dpToPx(context, 24);

        // The fallback sizes are resolved when decorateForItem is called, not when the returned
        // function runs. paddingX (24dp) goes in as the badge padding.
        return drawableSharingDecorator.decorate(item, paddingX,
                lastWidth == -1 ? size : lastWidth, lastHeight == -1 ? size : lastHeight, paddingY);
    }
}
