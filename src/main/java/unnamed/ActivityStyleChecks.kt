package unnamed

import android.app.Activity

/**
 * Whether an activity may color the system bars (ProtectedFragmentsActivity's status and
 * navigation bar colors): not once it is finishing or destroyed, and not for translucent or
 * floating windows, which show another window's bars.
 */
object ActivityStyleChecks {
    @JvmStatic
    fun canStyleSystemBars(activity: Activity): Boolean {
        if (activity.isFinishing || activity.isDestroyed) return false
        val attrs = activity.obtainStyledAttributes(
            intArrayOf(android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating)
        )
        val translucent = attrs.getBoolean(0, false) || attrs.getBoolean(1, false)
        attrs.recycle()
        return !translucent
    }
}
