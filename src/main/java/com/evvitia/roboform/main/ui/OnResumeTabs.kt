package com.evvitia.roboform.main.ui

/**
 * Closes all browser tabs and opens a new empty tab if needed.
 */
internal suspend fun MainActivity.openNewTabIfEmptyOnResume() {
    // Tabs are closed before the emptiness check, so the check sees the closed state.
    tabControl.closeAllTabs()
    openNewTabIfEmpty()
}
