package unnamed

import androidx.lifecycle.ViewModel

/**
 * The log-in screen's own state that outlives its view: whether the activity's tabs are to be
 * restored once the log-in page shows (TabRestoreController).
 */
class NewLoginSessionViewModel : ViewModel() {

    /** Set by restoreTabs(true); cleared once the restore has been handed to the activity. */
    var restorePending = false
}
