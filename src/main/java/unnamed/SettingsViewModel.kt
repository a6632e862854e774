package unnamed

import androidx.lifecycle.ViewModel

/**
 * Activity-scoped change signal for the general settings: the settings lists
 * (SettingItemsFragment) observe updated and reload their rows when it fires.
 */
class SettingsViewModel : ViewModel() {
    val updated = SingleLiveEvent<Unit>()

    /** Fires when the set of rows shown changes (rather than a value on a row). */
    val itemsUpdated = SingleLiveEvent<Unit>()
}
