/*
 * Re-reads the auto-fill offer policy off the main thread and reloads the items only when the
 * value changed.
 */
package com.evvitia.roboform.settings.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SettingItemsFragment.refreshAutoFillOfferPolicyState() {
    val disabledByPolicy = withContext(Dispatchers.IO) {
        autoFillOfferPolicyDisabledByPolicy()
    }
    if (autoFillOfferPolicy != disabledByPolicy) {
        autoFillOfferPolicy = disabledByPolicy
        // Reloading also needs an attached fragment with a live binding.
        if (isAdded() && binding != null) reloadItems()
    }
}
