package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Reads styled attributes, preferring a referenced resource loaded through the context over the
 * array's own value.
 */
public abstract class AttributeResolver {

   /**
    * Returns the color state list at {@code index}; a referenced resource is loaded through the
    * context first, otherwise the styleable's own value is used.
    */
   public static ColorStateList getColorStateList(Context context, IncludedLayouts styleable, int index) {
      TypedArray a = (TypedArray) styleable.wrapped;
      if (a.hasValue(index)) {
         int resId = a.getResourceId(index, 0);
         // Id 0 means the value is inline rather than a reference, so the typed array's value is
         // used.
         if (resId != 0) {
            ColorStateList fromRes = androidx.core.content.ContextCompat.getColorStateList(context, resId);
            // If the context yields nothing for the id, the typed array's value is used instead.
            if (fromRes != null) return fromRes;
         }
      }
      return styleable.getColorStateList(index);
   }

   /**
    * {@link #getColorStateList(Context, IncludedLayouts, int)} for a raw {@link TypedArray}.
    */
   public static ColorStateList getColorStateList(Context context, TypedArray a, int index) {
      if (a.hasValue(index)) {
         int resId = a.getResourceId(index, 0);
         if (resId != 0) {
            ColorStateList fromRes = androidx.core.content.ContextCompat.getColorStateList(context, resId);
            if (fromRes != null) return fromRes;
         }
      }
      return a.getColorStateList(index);
   }

   /**
    * Returns the drawable at {@code index}; a referenced resource is loaded through the context
    * first, otherwise the typed array's own value is used.
    */
   public static Drawable getDrawable(Context context, TypedArray a, int index) {
      if (a.hasValue(index)) {
         int resId = a.getResourceId(index, 0);
         if (resId != 0) {
            Drawable fromRes = ThemeDrawableLoader.getDrawable(context, resId);
            if (fromRes != null) return fromRes;
         }
      }
      return a.getDrawable(index);
   }

   /**
    * Returns the dimension pixel size at {@code index}. If the value refers to a theme attribute,
    * it is resolved against the context's theme.
    */
   public static int getDimensionPixelSize(Context context, TypedArray a, int index, int defValue) {
      TypedValue value = new TypedValue();
      // For a theme-attribute reference, value.data holds the attribute id. It is resolved here
      // against the context's theme, because the typed array does not resolve it.
      if (a.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
         TypedArray themeAttr = context.getTheme().obtainStyledAttributes(new int[]{value.data});
         int correctDimen = themeAttr.getDimensionPixelSize(0, defValue);
         // recycle only after the read; the array must not be used afterwards.
         themeAttr.recycle();
         return correctDimen;
      }
      return a.getDimensionPixelSize(index, defValue);
   }

   /**
    * Whether the configured font scale is at least 1.3.
    */
   public static boolean isLargeFont(Context ctx) {
      float fontScale = ctx.getResources().getConfiguration().fontScale;
      // Inclusive threshold: a scale of 1.3 counts as large, 1.15 does not.
      return fontScale >= 1.3f;
   }
}
