/*
 * Looks up theme attributes in the context's current theme and turns them into colours, resource
 * ids, drawables or pixel sizes. Each method resolves the attribute, following references. If the
 * theme lacks the attribute, it returns white, -1, null or the caller's default.
 */
package com.evvitia.lib_util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class AttributeResolver {

    public static @ColorInt
    int getColor(@NonNull Context ctx, @AttrRes int attr) {
        TypedValue typedValue = new TypedValue();
        if (ctx.getTheme().resolveAttribute(attr, typedValue, true)) {
            // A zero resourceId means the attribute holds a literal colour in data, not a
            // reference to a colour resource.
            if (typedValue.resourceId == 0) {
                return typedValue.data;
            }
            return ContextCompat.getColor(ctx, typedValue.resourceId);
        }
        return Color.WHITE;
    }

    @DrawableRes
    public static int getResourceId(@NonNull Context ctx, @AttrRes int attr) {
        TypedValue typedvalueattr = new TypedValue();
        if (ctx.getTheme().resolveAttribute(attr, typedvalueattr, true)) {
            return typedvalueattr.resourceId;
        } else {
            // -1 marks an unresolved attribute, while a resolved attribute without a resource
            // reference yields 0.
            return -1;
        }
    }

    public static @Nullable
    Drawable resolveDrawable(@NonNull Context ctx, @AttrRes int attr) {
        TypedValue typedvalueattr = new TypedValue();
        if (ctx.getTheme().resolveAttribute(attr, typedvalueattr, true)) {
            return ctx.getResources().getDrawable(typedvalueattr.resourceId);
        } else {
            return null;
        }
    }

    public static int getDimensionPixelSize2(@NonNull Context ctx, @AttrRes int attr, int def) {
        TypedValue typedvalueattr = new TypedValue();
        if (ctx.getTheme().resolveAttribute(attr, typedvalueattr, true)) {
            // The dimension is converted to whole pixels for the context's display metrics, but
            // def is returned unconverted.
            return ctx.getResources().getDimensionPixelSize(typedvalueattr.resourceId);
        } else {
            return def;
        }
    }

}
