/*
 * Rebuilds the start page tabs by gathering the tabs, the selection and callbacks for
 * StartPageTabsReloader, and ignores calls whose view or history entry is stale.
 */
package com.evvitia.roboform.main.startpage

import android.view.View
import unnamed.FolderHistoryEntry

suspend fun NewStartPageFragment.reloadStartPageFromHost(
    startPageView: View,
    state: FolderHistoryEntry?,
    errorText: String
) {
    if (!isBindingReady()) return
    // Identity checks (!==) skip the reload once the view or history entry has been replaced.
    if (binding.startPageContent !== startPageView) return
    if (state != null && folderHistory.entry !== state) return
    var restore: (suspend () -> Any?)? = null
    // With no history entry, restore stays null.
    if (state != null) restore = { restoreStartPageFolderFromHistory(state) }
    val list = startPageTabs
    val enabledStartPageTabs = list;
    // getOrNull yields null for an out-of-range position such as -1.
    val selectedTab = list.getOrNull(binding.tabLayout.selectedTabPosition)
    val currentTab = preferredStartPageTab()
    val bindStartPageTabs = this::bindStartPageTabs
    val selectPaneOrStartPage = { selectStartPagePane() }
    val showReloadError = { showStartPageReloadError(errorText) }
    val handleDroppedPath = { onFolderHistoryNotRestored(state) }
    StartPageTabsReloader.reload(
        enabledStartPageTabs,
        selectedTab,
        currentTab,
        bindStartPageTabs,
        selectPaneOrStartPage,
        showReloadError,
        restore,
        handleDroppedPath
    )
}
