package unnamed

import android.app.Activity

/** Checks on an activity's own state. */
object ActivityChecks {
    /** True once the activity is finishing or destroyed: no new screens or dialogs should start from it. */
    @JvmStatic
    fun isClosing(activity: Activity): Boolean = activity.isFinishing || activity.isDestroyed
}
