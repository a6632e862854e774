/*
 * Defines three RxJava Func1 stages that each implementation supplies: turning a loaded Bitmap
 * into a Drawable, resizing an existing Drawable, and adding per-item decoration to a Drawable.
 */
package com.evvitia.roboform.services.fileimage.decorators;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

import rx.functions.Func1;

public interface DecorateFunctionCreator {

    Func1<Bitmap, Drawable> bitmapToDrawable();

    Func1<Drawable, Drawable> scaleDrawable();

    Func1<Drawable, Drawable> decorateForItem(FileItem file);
}
