/*
 * Chooses a path strategy from a type code, and keeps a drawable's translateX in step with the
 * summed elevation of a view's ancestors.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

public abstract class ElevationUtils {
    /**
     * Type 1 gives a LinePath. Type 0 and every other value give an ArcPath.
     */
    public static ZigZagDecoder createStrategy(int type) {
        if (type != 0) {
            return type != 1 ? new ArcPath() : new LinePath();
        }
        return new ArcPath();
    }

    /**
     * Does nothing while shadows are off. Otherwise it sums getElevation over every View ancestor
     * (for example, parents at 2 and 4 give 6) and refreshes the shape only when that sum differs
     * from the stored value.
     */
    public static void syncParentElevation(View view, GradientDrawableCompat gradientDrawableCompat) {
        ShadowHelper shadowHelper = gradientDrawableCompat.constantState.shadowHelper;
        if (shadowHelper == null || !shadowHelper.enabled) {
            return;
        }
        float elevation = 0.0f;
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            elevation += ((View) parent).getElevation();
        }
        if (gradientDrawableCompat.constantState.translateX != elevation) {
            gradientDrawableCompat.constantState.translateX = elevation;
            gradientDrawableCompat.refreshShape();
        }
    }
}
