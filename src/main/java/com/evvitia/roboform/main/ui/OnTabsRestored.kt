package com.evvitia.roboform.main.ui

import kotlinx.coroutines.delay

/**
 * Finishes activity launch after tabs are restored.
 *
 * Delays then determines what screen to show.
 */
internal suspend fun MainActivity.restoreTabsDelayed() {
    delay(250L)
    determineWhatToShow()
}
