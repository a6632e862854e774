package com.evvitia.roboform.main.ui

/**
 * isAdd is passed unchanged to the tab host's showCurrentTab.
 */
internal fun MainActivity.showCurrentTabOnMain(isAdd: Boolean) {
    val tabHostFragmentManager = tabHostFragmentManager
    tabHostFragmentManager.showCurrentTab(isAdd)
}
