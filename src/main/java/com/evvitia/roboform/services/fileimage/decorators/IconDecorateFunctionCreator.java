/*
 * Produces 32dp square icon drawables. Bitmaps and drawables alike are stretched to size by size
 * with filtering, and share badges come from DrawableSharingDecorator with a 16dp badge padding.
 */
package com.evvitia.roboform.services.fileimage.decorators;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import rx.functions.Func1;

public class IconDecorateFunctionCreator implements DecorateFunctionCreator {
    private Context context;
    private final int size;
    private DrawableConverter drawableConverter;
    private DrawableSharingDecorator drawableSharingDecorator;

    public IconDecorateFunctionCreator(Context context, DrawableConverter converter, DrawableSharingDecorator
            drawableSharingDecorator) {
        this.context = context;
        size = MetricsConverter.dpToPx(context, 32);
        drawableConverter = converter;
        this.drawableSharingDecorator = drawableSharingDecorator;
    }

    @Override
    public Func1<Bitmap, Drawable> bitmapToDrawable() {
        // No small-image backdrop is drawn here, so every source is stretched to the square
        // regardless of its aspect ratio.
        return bitmap -> new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap
                (bitmap, size, size, true));
    }

    @Override
    public Func1<Drawable, Drawable> scaleDrawable() {
        return drawable -> {
            // DrawableConverter turns the drawable into a bitmap first because createScaledBitmap
            // works only on bitmaps.
            Bitmap bitmap = drawableConverter.toBitmap(drawable);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
            return new BitmapDrawable(context.getResources(), scaledBitmap);
        };
    }

    @Override
    public Func1<Drawable, Drawable> decorateForItem(FileItem item) {
        int paddingY = MetricsConverter.dpToPx(context, 0);
        // paddingX (16dp) is the value decorate uses as the badge size, and paddingY (0dp) fills
        // its last argument. At density 2 the badge covers the bottom-right 32px of a 64px icon.
        int paddingX = MetricsConverter.dpToPx(context, 16);

        return drawableSharingDecorator.decorate(item, paddingX, size, size, paddingY);
    }
}
