package unnamed

import com.evvitia.roboform.main.ui.MainActivity

/**
 * A recreate that MainActivity put off (recreation postponed while, for example, a dialog is in
 * the middle of its work). Only the latest attempt runs: an older counter means a newer attempt
 * was scheduled. If recreation is still postponed, it is scheduled again; otherwise the layout
 * check runs and recreates the activity when the layout changed.
 */
class PostponedRecreate(
    private val counter: Int,
    private val activity: MainActivity,
    private val reason: String
) : Runnable {
    override fun run() {
        if (counter != activity.recreateCounter || activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (activity.isRecreatePostponed) {
            activity.postRecreateWhenReady(reason)
        } else {
            activity.recreateIfLayoutChanged(reason)
        }
    }
}
