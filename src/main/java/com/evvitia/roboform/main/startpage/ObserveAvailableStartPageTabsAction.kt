package com.evvitia.roboform.main.startpage

import unnamed.AvailableStartPageTabs

/**
 * Refreshes the start page with the available start page tabs.
 */
internal class ObserveAvailableStartPageTabsAction(
    private val fragment: NewStartPageFragment,
    private val tabs: AvailableStartPageTabs
) {
    suspend fun run() {
        // Only tabs are passed; other refresh arguments keep their defaults.
        fragment.refreshStartPage(tabs = tabs)
    }
}
