/*
 * Resolves colors and color state lists from the current theme and supplies the common view state
 * sets used to query them. The two color lookups share one static one-slot attribute array,
 * overwriting it on each call. Each TypedArray they obtain is recycled in a finally block, even
 * when the lookup throws. getDisabledIconColor builds on both lookups.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeUtils2 {
    /**
     * State sets passed to ColorStateList.getColorForState. The empty set matches the default,
     * unconstrained state.
     */
    public static final int[] CHECKED_STATE_SET;
    public static final int[] DISABLED_STATE_SET;
    public static final int[] EMPTY_STATE_SET;
    public static final int[] FOCUSED_STATE_SET;
    public static final int[] PRESSED_STATE_SET;
    // Per-thread TypedValue reused when resolving the disabled alpha.
    public static final ThreadLocal<TypedValue> typedValueCache;
    // Shared buffer for single-attribute lookups.
    public static final int[] singleAttrArray;

    static {
        // The negated attribute stands for "state_enabled is false", which is how a disabled state
        // is written in state specs.
        DISABLED_STATE_SET = new int[]{-android.R.attr.state_enabled};
        FOCUSED_STATE_SET = new int[]{android.R.attr.state_focused};
        PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
        CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
        EMPTY_STATE_SET = new int[0];
        typedValueCache = new ThreadLocal<>();
        singleAttrArray = new int[1];
    }

    /**
     * Reports a theme that lacks AppCompat's windowActionBar attribute by logging an error,
     * without throwing.
     */
    public static void checkAppCompatTheme(Context context, View view) {
        TypedArray actionBarStyle = context.obtainStyledAttributes(StyleableIds.AppCompatTheme);
        try {
            if (!actionBarStyle.hasValue(StyleableIds.AppCompatTheme_windowActionBar)) {
                Log.e("ThemeUtils", "View " + view.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            actionBarStyle.recycle();
        }
    }

    /**
     * Uses the disabled color from a stateful list when there is one. Otherwise it derives a
     * disabled color by scaling the theme color's alpha by the theme's disabledAlpha.
     */
    public static int getDisabledIconColor(Context context, int colorAttr) {
        ColorStateList disableColorStateList = getThemeColorStateList(context, colorAttr);
        if (disableColorStateList == null || !disableColorStateList.isStateful()) {
            TypedValue value = typedValueCache.get();
            if (value == null) {
                value = new TypedValue();
                typedValueCache.set(value);
            }
            context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
            float f = value.getFloat();
            int baseAlphaColor = getThemeColor(context, colorAttr);

            // With alpha 255 and disabledAlpha 0.5, the product is 127.5, which rounds to 128. The
            // RGB channels stay unchanged.
            return androidx.core.graphics.ColorUtils.setAlphaComponent(baseAlphaColor, Math.round(((float) Color.alpha(baseAlphaColor)) * f));
        }
        // When no color matches the disabled state, the list's default color is returned.
        return disableColorStateList.getColorForState(DISABLED_STATE_SET, disableColorStateList.getDefaultColor());
    }

    public static int getThemeColor(Context context, int themeAttr) {
        int[] attrsArray = singleAttrArray;
        attrsArray[0] = themeAttr;
        TypedArray themeArray = context.obtainStyledAttributes(null, attrsArray);
        try {
            // Yields 0, which is transparent black, when the attribute is not set.
            return themeArray.getColor(0, 0);
        } finally {
            themeArray.recycle();
        }
    }

    /**
     * Tries the attribute as a color resource id first, through ContextCompat. If that gives
     * nothing, it reads the attribute directly, which can return null.
     */
    public static ColorStateList getThemeColorStateList(Context context, int themeAttr) {
        int[] attrsArray = singleAttrArray;
        attrsArray[0] = themeAttr;
        TypedArray theme = context.obtainStyledAttributes(null, attrsArray);
        try {
            if (theme.hasValue(0)) {
                int themeResId = theme.getResourceId(0, 0);
                if (themeResId != 0) {
                    ColorStateList colorStateListFromId = androidx.core.content.ContextCompat.getColorStateList(context, themeResId);
                    if (colorStateListFromId != null) {
                        return colorStateListFromId;
                    }
                }
            }
            return theme.getColorStateList(0);
        } finally {
            theme.recycle();
        }
    }
}
