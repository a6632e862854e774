package com.evvitia.roboform.main.ui.webpagefragment

import com.evvitia.roboform.filesystem.fileitem.FileItem
import kotlinx.coroutines.delay
import unnamed.WebLogin

/**
 * Posts the WebLogin navigation event to the web page tab.
 */
private suspend fun WebPageFragment.onLogInToItem(item: FileItem) {
    // Waits 100 ms before touching the dashboard or posting the event.
    delay(100)
    // The dashboard change comes before the login event posted below.
    setDashboardOnTop(item, storeHistory = true, resetAllFilters = true)
    webPageViewModel.createTab(tabIdentifier).navigationEvent.j(WebLogin(item))
}
