/*
 * Passes a tab type and name straight to the fragment's toolbar tab setter.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.filenavigator.TabType

fun NewStartPageFragment.updateToolbarTab(tabType: TabType, tabName: String) {
    setToolbarTab(tabType, tabName)
}
