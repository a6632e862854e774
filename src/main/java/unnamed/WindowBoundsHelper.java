/*
 * Computes current and maximum window bounds from WindowManager window metrics for the two
 * interfaces it implements. The activity variants get their Rect from whichever calculator
 * BoundsCalculatorProvider.current() returns, and their float from the given DimensionProvider.
 * The context variant reads the window manager and the display density directly. INSTANCE and
 * INSTANCE_MAX are separate objects that hold no state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;

import java.util.Objects;

public final class WindowBoundsHelper implements BoundsCalculator, WindowLayoutExtractor {
    public static final WindowBoundsHelper INSTANCE;
    public static final WindowBoundsHelper INSTANCE_MAX;

    static {
        INSTANCE = new WindowBoundsHelper();
        INSTANCE_MAX = new WindowBoundsHelper();
    }

    @Override
    public WindowMetrics2 computeCurrentBounds(Activity activity, DimensionProvider dimensionProvider) {
        BoundsCalculator.companion.getClass();
        // The bounds come from the current calculator, which need not be this instance.
        Rect rectE = BoundsCalculatorProvider.current().getCurrentBounds(activity);
        RectCompat rectCompat = new RectCompat(rectE);
        float dimension = dimensionProvider.getDimension(activity);
        return new WindowMetrics2(rectCompat, dimension);
    }

    @Override
    public WindowMetrics2 computeCurrentBoundsFromContext(Context context, DimensionProvider dimensionProvider) {
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        float f = context.getResources().getDisplayMetrics().density;
        // Density comes from the resources' display metrics. requireNonNull turns a null bounds
        // Rect into a NullPointerException.
        return new WindowMetrics2(Objects.requireNonNull(windowManager.getCurrentWindowMetrics().getBounds()), f);
    }

    @Override
    public Rect getCurrentBounds(Activity activity) {
        // Reads the current window metrics in pixels; WindowManager.getCurrentWindowMetrics exists
        // from API level 30.
        return activity.getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds();
    }

    @Override
    public Rect getMaximumBounds(Context context) {
        // The maximum metrics are the largest bounds the window could take on its display, also
        // from API level 30.
        return context.getSystemService(WindowManager.class).getMaximumWindowMetrics().getBounds();
    }

    @Override
    public WindowMetrics2 computeMaximumBounds(Activity activity, DimensionProvider dimensionProvider) {
        BoundsCalculator.companion.getClass();
        // Follows the same route as computeCurrentBounds but asks the current calculator for the
        // maximum bounds.
        Rect rectF = BoundsCalculatorProvider.current().getMaximumBounds(activity);
        RectCompat rectCompat = new RectCompat(rectF);
        float dimension = dimensionProvider.getDimension(activity);
        return new WindowMetrics2(rectCompat, dimension);
    }
}
