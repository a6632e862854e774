package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.main.ui.MainActivity

/**
 * Extension: closes the tabs through the fragment's tabs manager, then lets the
 * hosting [MainActivity], if any, show the start page.
 */
internal suspend fun NewStartPageFragment.closeAllTabsAndOpenNew() {
    // Tabs close first. Outside a MainActivity, nothing is shown afterwards.
    tabsManager().closeAllTabs()
    (activity as? MainActivity)?.showStartPage()
}
