package unnamed

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

/**
 * Restores the activity's tabs for the log-in screen: a restore asked for while the page is not
 * yet visible waits in the session view model and is done when the page's first frame commits.
 */
class TabRestoreController(
    private val activity: ProtectedFragmentsActivity,
    private val sessionViewModel: NewLoginSessionViewModel
) {

    fun restoreTabs(restored: Boolean) {
        sessionViewModel.restorePending = restored
    }

    fun onPageCommitVisible() {
        if (!sessionViewModel.restorePending) return
        sessionViewModel.restorePending = false
        // The activity rebuilds its action bar (tabs and navigation buttons) for the shown page.
        if (!activity.isFinishing && !activity.isDestroyed) activity.invalidateOptionsMenu()
    }
}
