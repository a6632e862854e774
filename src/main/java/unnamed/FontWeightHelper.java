/*
 * Returns fontWeightAdjustment from the given context's current resource Configuration; INSTANCE
 * is a stateless shared helper.
 */
package unnamed;

import android.content.Context;

// Reads the system font-weight adjustment setting.
public final class FontWeightHelper {
    public static final FontWeightHelper INSTANCE = new FontWeightHelper();

    public final int getFontWeightAdjustment(Context context) {
        return context.getResources().getConfiguration().fontWeightAdjustment;
    }
}
