/*
 * Runs the all-authentication policy check on the IO dispatcher, then reloads the settings items
 * once it returns.
 */
package com.evvitia.roboform.settings.fragment

import com.evvitia.roboform.preferences.SecurePreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SettingItemsFragment.refreshDisabledAuthenticationState() {
    withContext(Dispatchers.IO) {
        SecurePreferences.isAllAuthDisabledByPolicy()
    }

    reloadItems()
}
