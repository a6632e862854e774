package screen

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics

/** The size of an activity's window in pixels, for dialogs that keep their content on screen. */
object DisplayBounds {

    /** The window's current bounds on API 30 and later; before that, the whole display's size. */
    @JvmStatic
    fun getWindowBounds(activity: Activity): Rect {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return activity.windowManager.currentWindowMetrics.bounds
        }
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getRealMetrics(metrics)
        return Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
    }
}
