package unnamed

import com.evvitia.roboform.preferences.Preferences

/**
 * Takes a pick of the sync period dialog (RadioButtonDialogState.state, tagged SyncOptionsDialog)
 * and stores the period value at its position (pref_sync_per_values); picks of other radio
 * dialogs are left alone. kind tells the call sites apart.
 */
class SyncPeriodObserver(val kind: Int, private val periods: Array<String>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val result = value as? RadioButtonResult ?: return
        if (result.tag == SyncOptionsDialog.TAG && result.position in periods.indices) {
            Preferences.setSyncPeriod(periods[result.position])
        }
    }
}
