/*
 * Wraps a Context in a ThemeOverlayContext when the view's attributes name a material theme
 * overlay. Extra styles named by the caller's attributes are then applied, followed by the theme
 * from android:theme or the app theme attribute. Later applications win, since each is forced.
 * Without an overlay, or when the context already carries the same one, the original context is
 * returned.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public abstract class ThemeOverlayUtils {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, AttrIds2.theme};
    public static final int[] MATERIAL_OVERLAY_ATTRS = {MaterialAttrIds.materialThemeOverlay};

    public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // An empty attribute array means only the overlay and the theme attributes are applied.
        return wrapContextWithStyles(context, attrs, defStyleAttr, defStyleRes, new int[0]);
    }

    public static Context wrapContextWithStyles(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int[] styleAttrs) {
        boolean isUsable;
        isUsable = false;
        TypedArray overlayAttributes = context.obtainStyledAttributes(attrs, MATERIAL_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int themeOverlayResourceId = overlayAttributes.getResourceId(0, 0);
        overlayAttributes.recycle();
        // The overlay is used only when it is nonzero and the context is not already a
        // ThemeOverlayContext with that same theme. Wrapping the same overlay twice is therefore
        // avoided.
        if (themeOverlayResourceId != 0 && !((context instanceof ThemeOverlayContext) && ((ThemeOverlayContext) context).themeResource == themeOverlayResourceId)) {
            isUsable = true;
        }
        if (isUsable) {
            ThemeOverlayContext themeOverlayContext = new ThemeOverlayContext(context, themeOverlayResourceId);
            // Styles referenced by the extra attributes are applied on top of the overlay
            int[] styleResourceIds = new int[styleAttrs.length];
            if (styleAttrs.length > 0) {
                // The styled attributes are read from the original context. An attribute that is
                // not set gives 0, and the loop below skips it.
                TypedArray styleAttributes = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
                for (int i = 0; i < styleAttrs.length; i++) {
                    styleResourceIds[i] = styleAttributes.getResourceId(i, 0);
                }
                styleAttributes.recycle();
            }
            for (int styleResourceId : styleResourceIds) {
                if (styleResourceId != 0) {
                    themeOverlayContext.getTheme().applyStyle(styleResourceId, true);
                }
            }
            // This lookup uses only the attribute set, without defStyleAttr or defStyleRes, so
            // only themes written directly on the view are found.
            TypedArray arrayObtainStyledAttributes3 = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int resourceId = arrayObtainStyledAttributes3.getResourceId(0, 0);
            int resourceId2 = arrayObtainStyledAttributes3.getResourceId(1, 0);
            arrayObtainStyledAttributes3.recycle();
            // android:theme takes precedence over the app theme attribute. For example,
            // android:theme unset and the app theme set to X gives X.
            int customThemeAttr = resourceId != 0 ? resourceId : resourceId2;
            if (customThemeAttr != 0) {
                // Applied last and forced, so this theme overrides any matching items from the
                // overlay and the extra styles.
                themeOverlayContext.getTheme().applyStyle(customThemeAttr, true);
            }
            return themeOverlayContext;
        }
        return context;
    }
}
