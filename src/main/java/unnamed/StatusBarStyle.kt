package unnamed

import android.view.Window
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat

/**
 * Applies one set of system bar colors to a window (ProtectedFragmentsActivity.applyWindowColors):
 * the navigation bar gets [navigationBarColor] with dark icons when [navigationBarLight], the
 * status bar [statusBarColor] with dark icons when [surfaceColor] (the theme's surface, which
 * the status bar area shows) is a light color. Run once the decor view is laid out.
 */
class StatusBarStyle(
    val window: Window,
    val navigationBarColor: Int,
    val navigationBarLight: Boolean,
    val statusBarColor: Int,
    val surfaceColor: Int
) : Runnable {
    @Suppress("DEPRECATION")
    override fun run() {
        window.navigationBarColor = navigationBarColor
        window.statusBarColor = statusBarColor
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightNavigationBars = navigationBarLight
        controller.isAppearanceLightStatusBars = ColorUtils.calculateLuminance(surfaceColor) > 0.5
    }
}
