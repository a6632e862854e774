/*
 * Loads vector drawables through VectorDrawableCompat, resolved against the target view's own
 * context, and sets them on an ImageButton or ImageView; the two setters differ only in parameter
 * type.
 */
package com.evvitia.roboform.util.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.widget.ImageButton;
import android.widget.ImageView;

public class VectorDrawableCompatSetter {

    public static void setVectorToButton(ImageButton imageButton, int drawableId) {
        imageButton.setImageDrawable(loadVectorDrawable(imageButton.getContext(), drawableId));
    }

    public static void setVectorToImageView(ImageView imageView, int drawableId) {
        imageView.setImageDrawable(loadVectorDrawable(imageView.getContext(), drawableId));
    }

    public static Drawable loadVectorDrawable(Context context, int drawableId) {
        // The theme is passed so that theme attribute references inside the vector resolve against
        // the caller's context.
        return VectorDrawableCompat.create(context.getResources(), drawableId, context.getTheme());
    }
}
