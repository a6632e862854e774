package unnamed

import androidx.lifecycle.ViewModel

/**
 * Activity-scoped change signal for the security settings (lock type, PIN, biometrics): the settings lists
 * (SettingItemsFragment) observe updated and reload their rows when it fires.
 */
class SecurityViewModel : ViewModel() {
    val updated = SingleLiveEvent<Unit>()
}
