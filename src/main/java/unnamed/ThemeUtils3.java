package unnamed;

import android.content.Context;
import android.util.TypedValue;

// A class containing utility methods related to themes.
public abstract class ThemeUtils3 {

	public static TypedValue resolveTypedValue(Context context, int attr) {
		TypedValue typedValue = new TypedValue();
		// Passing true follows theme references to the final value; null means the attribute is
		// not in the theme.
		if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
			return typedValue;
		}
		return null;
	}

	// Returns the boolean value defined in the current Theme under the given attribute id, or the default value if the id is invalid or the attribute is not in the Theme.
	public static boolean getBooleanFromTheme(Context context, int attr, boolean defaultValue) {
		TypedValue resolveTypedValue = resolveTypedValue(context, attr);
		// Type 18 is TypedValue.TYPE_INT_BOOLEAN; any other type falls back to defaultValue.
		return (resolveTypedValue == null || resolveTypedValue.type != 18) ? defaultValue : resolveTypedValue.data != 0;
	}

	public static int getMinTouchTargetSize(Context context) {
		int integer;
		int attr = AttrIds.minTouchTargetSize;
		int dimensionPixelSize = DimenIds2.mtrl_min_touch_target_size;
		TypedValue resolveTypedValue = resolveTypedValue(context, attr);
		// Type 5 is TypedValue.TYPE_DIMENSION; otherwise the packaged default dimension is used.
		// Either way the pixel size is truncated to int.
		if (resolveTypedValue != null && resolveTypedValue.type == 5) {
			integer = (int) resolveTypedValue.getDimension(context.getResources().getDisplayMetrics());
		} else {
			integer = (int) context.getResources().getDimension(dimensionPixelSize);
		}
		return integer;
	}

	// Returns the theme value for the attribute, or reports a formatted error naming the component and the attribute when it is missing.
	public static TypedValue requireThemeValue(Context context, int attrId, String componentName) {
		TypedValue resolveTypedValue = resolveTypedValue(context, attrId);
		if (resolveTypedValue != null) {
			return resolveTypedValue;
		}
		ThrowablePo.throwFormattedIllegalArgument("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{componentName, context.getResources().getResourceName(attrId)});
		// Reached only if the reporting call returns instead of throwing.
		return null;
	}
}
