package unnamed

import android.app.Activity

/** Who started an activity, when the system says so. */
object CallerInfo {
    /** The calling package (from a start for a result), or null when the activity was not started by a caller. */
    @JvmStatic
    fun get(activity: Activity): String? = activity.callingActivity?.packageName ?: activity.callingPackage
}
