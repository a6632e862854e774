package com.evvitia.roboform.settings.fragment

// Runs the change and always clears the "changing" flag afterwards, refreshing the list if possible.
suspend fun SettingItemsFragment.`changeIntegrationServiceBlock`(block: suspend () -> Unit) {
    try {
        block()
    } finally {
        // Cleared in finally, so a thrown or cancelled block cannot leave it set.
        integrationServiceChanging = false
        if (isReady() && pendingDialog != null) {
            reloadItems()
        }
    }
}
