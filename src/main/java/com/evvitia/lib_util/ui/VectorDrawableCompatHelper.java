/*
 * Loads vector drawables through VectorDrawableCompat with the context's theme and sets them on
 * image views.
 */
package com.evvitia.lib_util.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class VectorDrawableCompatHelper {
    public static void setVectorDrawable(ImageButton btn, int id) {
        btn.setImageDrawable(loadVectorDrawable(btn.getContext(), id));
    }

    public static void setVectorDrawable(ImageView btn, int id) {
        btn.setImageDrawable(loadVectorDrawable(btn.getContext(), id));
    }

    public static Drawable loadVectorDrawable(Context context, int id) {
        try {
            return VectorDrawableCompat.create(context.getResources(), id, context.getTheme());
        } catch (Resources.NotFoundException ex) {
            return null;
        }
    }
}
