/*
 * Shows the start page tab for a tab type by rebinding or reloading the tabs.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.filenavigator.TabType
import com.evvitia.roboform.filesystem.fileitem.FileItem

suspend fun NewStartPageFragment.openIdentityOrContactInNativeSplitPaneWithAccess(
    tabType: TabType,
    creator: FileItem
) {
    if (startPageTabs.contains(tabType)) {
        bindStartPageTabs(startPageTabs, tabType)
    } else {
        // An unlisted tab triggers a reload keyed by the creator's file type.
        val fileType = creator.fileType
        reloadStartPageTabs(
            tabType,
            fileType, false
        )
    }
}
