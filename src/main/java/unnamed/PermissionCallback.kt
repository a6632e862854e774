package unnamed

import android.app.Activity

/** Run when a needed permission is refused: closes the activity that asked for it. */
class PermissionCallback(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
