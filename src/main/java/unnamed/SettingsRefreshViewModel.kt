package unnamed

import androidx.lifecycle.ViewModel

/**
 * Activity-scoped change signal for any setting that asks the open settings lists to refresh: the settings lists
 * (SettingItemsFragment) observe updated and reload their rows when it fires.
 */
class SettingsRefreshViewModel : ViewModel() {
    val updated = SingleLiveEvent<Unit>()
}
