/*
 * Keeps the status and navigation bar colors and applies them only on API 35 or higher. Each
 * setter stores the color and paints the matching bar view if one is set. For a color that is not
 * fully transparent, it also picks light or dark bar icons from the color's luminance.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowCompat;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public final class StatusBarColorHelper {
    public boolean navigationBarApplied;
    public View statusBarView;
    public View navigationBarView;
    public View rootView;
    public boolean statusBarLight;
    public boolean navigationBarLight;
    public int statusBarColor;
    public int navigationBarColor;
    /**
     * Fixed when the helper is created; below API 35 both setters do nothing, not even store the
     * color.
     */
    public final boolean isSupported = Build.VERSION.SDK_INT >= 35;
    public Insets insetsBehavior = Insets.NONE;

    public final void setNavigationBarColor(ProtectedFragmentsActivity protectedFragmentsActivity, int i) {
        if (this.isSupported) {
            this.navigationBarColor = i;
            View view = this.navigationBarView;
            if (view != null) {
                view.setBackgroundColor(i);
            }
            // A fully transparent color such as 0x00FFFFFF keeps the current icon appearance.
            if (Color.alpha(i) == 0) {
                return;
            }
            Window window = protectedFragmentsActivity.getWindow();
            // The navigation bar gets the light appearance (dark icons) when luminance is 0.5 or more.
            WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightNavigationBars(!(ColorUtils.calculateLuminance(i) < 0.5d));
        }
    }

    public final void setStatusBarColor(ProtectedFragmentsActivity protectedFragmentsActivity, int i) {
        if (this.isSupported) {
            this.statusBarColor = i;
            View view = this.statusBarView;
            if (view != null) {
                view.setBackgroundColor(i);
            }
            // The view is painted before this check, so a transparent color still clears its
            // background.
            if (Color.alpha(i) == 0) {
                return;
            }
            Window window = protectedFragmentsActivity.getWindow();
            // The status bar gets the light appearance (dark icons) when luminance is 0.5 or more.
            WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(!(ColorUtils.calculateLuminance(i) < 0.5d));
        }
    }
}
