package com.evvitia.roboform.services.fileimage.decorators;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import unnamed.BitmapHelper;

/**
 * Turns a drawable into a bitmap for the decorate functions to scale.
 */
public class DrawableConverter {

    public Bitmap toBitmap(Drawable drawable) {
        return BitmapHelper.toBitmap(drawable);
    }
}
