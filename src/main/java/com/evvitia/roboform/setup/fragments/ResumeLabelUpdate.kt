package com.evvitia.roboform.setup.fragments

import com.evvitia.roboform.preferences.DataStoreHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NewLoginFragment.updateResumeLabel() {
    val appContext = requireContext().applicationContext
    val resumeMs = DataStoreHelper.getContentInitialNavigationDelayMs(appContext)
    // The stored delay is read in the caller's context, and only the label update runs on Main.
    withContext(Dispatchers.Main) {
        // A stored delay replaces the default wait before the deferred page load; none keeps it.
        resumeMs?.let { onViewCreatedMenuCoroutine(it) }
    }
}
