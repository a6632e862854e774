/*
 * Keeps a bottom sheet's status bar look in step with the sheet's position. When the sheet's top
 * edge is above the window's top inset, the status bar icons switch to suit the sheet's background
 * and the sheet gets top padding equal to the overlap. When it sits lower, the window's original
 * icon appearance and zero top padding come back. The constructor works out whether the sheet's
 * colour is light, setWindow records the window's starting appearance, and all three view
 * callbacks rerun the same check, so setWindow must be called before any appearance changes can
 * happen.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStatusBarCallback extends ViewCallback {
    public Window window;
    public boolean defaultLightStatusBar;
    public final InsetsSource insetsProvider;
    /**
     * Null when no background colour could be read; applyStatusBarPadding then falls back to
     * defaultLightStatusBar.
     */
    public final Boolean lightStatusBar;

    public BottomSheetStatusBarCallback(View view, InsetsSource insetsSource) {
        ColorStateList colorStateList;
        this.insetsProvider = insetsSource;
        // The behavior's i field is checked first; when it is present, its fill colour wins over
        // the view's background tint.
        GradientDrawableCompat gradientDrawableCompat = BottomSheetBehavior.from(view).i;
        Integer num = null;
        if (gradientDrawableCompat != null) {
            colorStateList = gradientDrawableCompat.drawableState.fillColor;
        } else {
            colorStateList = view.getBackgroundTintList();
        }
        if (colorStateList != null) {
            this.lightStatusBar = ColorUtils4.isColorLight(colorStateList.getDefaultColor());
            return;
        }
        // Without a tint list, the plain background is converted; if that also yields nothing, the
        // lightness stays unknown.
        ColorStateList colorDrawable = ViewUtils3.toColorStateList(view.getBackground());
        if (colorDrawable != null) {
            num = Integer.valueOf(colorDrawable.getDefaultColor());
        }
        if (num != null) {
            this.lightStatusBar = ColorUtils4.isColorLight(num.intValue());
        } else {
            this.lightStatusBar = null;
        }
    }

    @Override
    public final void onViewAttached(View view) {
        applyStatusBarPadding(view);
    }

    @Override
    public final void onViewDetached(View view) {
        applyStatusBarPadding(view);
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        applyStatusBarPadding(view);
    }

    public final void applyStatusBarPadding(View view) {
        // Despite its name this holds the view's top edge. Example: inset 72 and top 30 give top <
        // inset, so the top padding becomes 72 - 30 = 42, which pushes the content below the
        // status bar.
        int topInset = view.getTop();
        InsetsSource insetsSource = this.insetsProvider;
        if (topInset < insetsSource.getTopInset()) {
            Window window3 = this.window;
            if (window3 != null) {
                Boolean bool = this.lightStatusBar;
                // A known sheet colour decides the icon shade; otherwise the window's captured
                // default is kept.
                boolean light = bool == null ? this.defaultLightStatusBar : bool.booleanValue();
                View view2 = window3.getDecorView();
                ReedSolomonDecoder decoder = new ReedSolomonDecoder(view2);
                // API 35 and newer, API 30 and newer, and older releases each get their own insets
                // controller, and all three places in this class pick them the same way.
                int sdkInt = Build.VERSION.SDK_INT;
                (sdkInt >= 35 ? new InsetsControllerApi35(window3, decoder) : sdkInt >= 30 ? new InsetsControllerApi30(window3, decoder) : new InsetsControllerLegacy(window3, decoder)).setAppearanceLightStatusBars(light);
            }
            view.setPadding(view.getPaddingLeft(), insetsSource.getTopInset() - view.getTop(), view.getPaddingRight(), view.getPaddingBottom());
            return;
        }
        // Reached when the top is at or below the inset; a top of 0 with a zero inset changes
        // nothing at all.
        if (view.getTop() != 0) {
            Window window2 = this.window;
            if (window2 != null) {
                boolean zBooleanValue = this.defaultLightStatusBar;
                View view3 = window2.getDecorView();
                ReedSolomonDecoder decoder = new ReedSolomonDecoder(view3);
                int sdkInt = Build.VERSION.SDK_INT;
                (sdkInt >= 35 ? new InsetsControllerApi35(window2, decoder) : sdkInt >= 30 ? new InsetsControllerApi30(window2, decoder) : new InsetsControllerLegacy(window2, decoder)).setAppearanceLightStatusBars(zBooleanValue);
            }
            // Restores the captured default appearance and drops the extra top padding, undoing
            // the branch above.
            view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public final void setWindow(Window window) {
        // Setting the same window again is ignored, so the captured default is not overwritten by
        // an appearance this class applied itself.
        if (this.window != window) {
            this.window = window;
            // A null window stops further appearance changes but leaves the old default in place.
            if (window != null) {
                View view = window.getDecorView();
                ReedSolomonDecoder decoder = new ReedSolomonDecoder(view);
                int sdkInt = Build.VERSION.SDK_INT;
                this.defaultLightStatusBar = (sdkInt >= 35 ? new InsetsControllerApi35(window, decoder) : sdkInt >= 30 ? new InsetsControllerApi30(window, decoder) : new InsetsControllerLegacy(window, decoder)).isAppearanceLightStatusBars();
            }
        }
    }
}
