package unnamed

import com.evvitia.roboform.preferences.Preferences

/**
 * Takes the index picked in the sync period dialog (RadioButtonDialogState.state) and stores the
 * period value at that index (pref_sync_per_values). kind tells the call sites apart.
 */
class SyncPeriodObserver(val kind: Int, private val periods: Array<String>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val index = value as? Int ?: return
        // An index outside the array (a pick from another radio dialog) changes nothing.
        if (index in periods.indices) {
            Preferences.setSyncPeriod(periods[index])
        }
    }
}
