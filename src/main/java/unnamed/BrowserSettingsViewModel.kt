package unnamed

import androidx.lifecycle.ViewModel

/**
 * Activity-scoped change signal for the browser settings (search engine, site view, ad block): the settings lists
 * (SettingItemsFragment) observe updated and reload their rows when it fires.
 */
class BrowserSettingsViewModel : ViewModel() {
    val updated = SingleLiveEvent<Unit>()
}
