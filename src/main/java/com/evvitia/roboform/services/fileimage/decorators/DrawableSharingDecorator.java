/*
 * Overlays a sharing badge on the bottom-right corner of a drawable, chosen by the share flags of
 * a FileItem. decorate returns a Func1 that reads the item's flags each time it runs, picks a
 * vector icon resource, renders the drawable into a bitmap and paints the badge over it. Items
 * that are neither shared nor shared-to pass through as the same drawable object.
 */
package com.evvitia.roboform.services.fileimage.decorators;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.evvitia.roboform.R;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.util.DrawableExtensionsKt;

import rx.functions.Func1;

public class DrawableSharingDecorator {
    private Context context;

    public DrawableSharingDecorator(Context context) {
        this.context = context;
    }

    public Func1<Drawable, Drawable> decorate(FileItem item, int padding, int viewWidth, int
            viewHeight, int contentWidth) {
        return drawable -> {
            // Flags are read when the function runs, not when decorate is called, so later changes
            // to the item are reflected.
            boolean isShared = item.isShared();
            boolean isSharedTo = item.isSharedTo();
            boolean wasShared = item.wasShared();
            boolean businessShared = item.SharedGroup;
            if (isShared || isSharedTo) {
                int resId;
                // A shared-to item gets a gray badge if wasShared is true and a green one
                // otherwise. Each color uses its business variant when SharedGroup is set.
                if (isSharedTo) {
                    if (wasShared) {
                        resId = sharedGrayIcon(businessShared);
                    } else {
                        resId = sharedGreenIcon(businessShared);
                    }
                } else {
                    resId = R.drawable.ic_shared_blue_12dp;
                }
                // isShared takes precedence, so an item that is both shared and shared-to ends up
                // with the blue badge chosen here.
                if (isShared) {
                    resId = sharedBlueIcon(businessShared);
                }
                VectorDrawableCompat shareIcon = VectorDrawableCompat.create(context.getResources(),
                        resId, context.getTheme());
                Bitmap bitmap = DrawableExtensionsKt.toBitmap(drawable);
                // Canvas needs a mutable bitmap, so an immutable one is first copied as ARGB_8888.
                if (!bitmap.isMutable()) {
                    bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                }

                Canvas canvas = new Canvas(bitmap);

                // The badge fills a padding-by-padding square flush with the bottom-right corner.
                // For a 116px canvas and 48px padding, the bounds are (68, 68, 116, 116).
                shareIcon.setBounds(canvas.getWidth() - padding,
                        canvas.getHeight() - padding, canvas.getWidth(), canvas.getHeight());
                shareIcon.draw(canvas);
                // A new BitmapDrawable wraps the drawn bitmap, so the decorated result is a
                // different object from the input.
                return new BitmapDrawable(context.getResources(), bitmap);
            }
            return drawable;
        };
    }

    /**
     * Business shares use the 14dp business icon and personal shares the 12dp one.
     */
    private int sharedBlueIcon(boolean businessShared) {
        return businessShared ? R.drawable.ic_shared_business_blue_14dp : R.drawable
                .ic_shared_blue_12dp;
    }

    private int sharedGrayIcon(boolean businessShared) {
        return businessShared ? R.drawable.ic_shared_business_gray_10dp : R.drawable
                .ic_shared_gray_12dp;
    }

    private int sharedGreenIcon(boolean businessShared) {
        return businessShared ? R.drawable.ic_shared_business_green_10dp : R.drawable
                .ic_shared_green_12dp;
    }

}
