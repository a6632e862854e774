package com.evvitia.roboform.main.ui

import com.evvitia.roboform.web.HistoryEntry
import com.evvitia.roboform.web.Tab
import kotlinx.coroutines.delay
import unnamed.AuthLog

internal suspend fun MainActivity.determineWhatToShowTab(pathToNavigate: String?) {
    val tabControl = tabControl
    AuthLog.logMethodEnter()
    for (rc in tabControl.tabs) {
        AuthLog.logMethodEnter()
        // Reuses the first non-web tab that has no file item open and whose last history entry is
        // not an identity instance.
        if (rc.tabType != Tab.TabType.WEB_TAB &&
            rc.pathManager.currentItem == null &&
            rc.history.lastOrNull() !is HistoryEntry.IdentityInstanceEntry
        ) {
            AuthLog.logVerbose("MainActivity", "determineWhatToShow: Authenticator in tab")
            tabControl.selectTab(rc)
            tabHostFragmentManager.cleanupClosedTabs(false)
            // Waits 50 ms after showing the tab before posting pathToNavigate (the authenticator's
            // code) as the start page's authenticator request, as the new-tab path does.
            delay(50)
            tabControl.authenticatorRequest.postValue(pathToNavigate)
            return
        }
    }
    AuthLog.logVerbose("MainActivity", "determineWhatToShow: Authenticator in new tab")
    with(tabHostFragmentManager) {
        val tab = tabManager.createNewTab(false)
        tabManager.setCurrentTab(tab)
        tab.setTitle("")
        openNewTab(null, false)
        delay(50)

        tabControl.authenticatorRequest.postValue(pathToNavigate)
    }
}
