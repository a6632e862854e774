package com.evvitia.roboform.main.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs after parseNewIntent stored what the new intent asks for, once the session is unlocked:
 * the main screen then decides what to show for it.
 */
class MainActivityParseNewIntent(private val activity: MainActivity) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            activity.determineWhatToShow()
        }
    }
}
