/*
 * Puts the host activity's window into or out of immersive fullscreen when the web view reports a
 * fullscreen change. isFullscreen starts as null, so the first call always applies. With force,
 * the window state is applied again even when it is unchanged, but onToggle runs only when the
 * value actually changes.
 */
package com.evvitia.roboform.web

import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.web.webviewclients.WebViewFullscreenHost

class ChromeFullscreenCallback(
    view: RFWebView,
    private val onToggle: (Boolean) -> Unit
) : WebViewFullscreenHost.FullscreenCallback {

    /**
     * Null means no state applied yet, so it differs from both true and false.
     */
    private var isFullscreen: Boolean? = null
    private val window = view.currentActivity.window
    /**
     * Created lazily on the first enter or exit.
     */
    private val controller by lazy { WindowCompat.getInsetsController(window, window.decorView) }

    override fun onFullscreenToggled(fullscreen: Boolean, force: Boolean) {
        // Read before isFullscreen is updated, so a forced call with an unchanged value does not
        // notify onToggle.
        val same = isFullscreen == fullscreen
        if (force || isFullscreen != fullscreen) {
            isFullscreen = fullscreen
            RfLogger.logInfo("JS:RFWebView:", "toggledFullscreen=$fullscreen")
            // Window errors are logged and swallowed; the new state is already recorded and
            // onToggle still runs.
            try {
                if (fullscreen) {
                    window.enterFullscreen()
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    window.exitFullscreen()
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            } catch (e: Throwable) {
                RfLogger.logError("JS:RFWebView:", "toggledFullscreen", e)
            }
            if (!same) {
                onToggle(fullscreen)
            }
        }
    }

    private fun Window.enterFullscreen() {
        // Lets content extend into the display cutout area on the short edges.
        attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        // Lets content draw behind the system bars instead of being inset.
        WindowCompat.setDecorFitsSystemWindows(this, false)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        // Swiping shows the bars only temporarily.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * The swipe behaviour set on entry is left as it is.
     */
    private fun Window.exitFullscreen() {
        attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
        WindowCompat.setDecorFitsSystemWindows(this, true)
        controller.show(WindowInsetsCompat.Type.systemBars())
    }

}
