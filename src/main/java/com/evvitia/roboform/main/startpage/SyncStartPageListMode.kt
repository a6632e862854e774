/*
 * Maps the sort type of the current page in the fragment's active tab to a list sort type, then
 * sends one start-page mode command built from that page's controller mode, the mapped sort and
 * the fragment's list settings.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.filenavigator.NavigatorPageSortType
import com.evvitia.roboform.jscore.models.RFListSortType
import com.evvitia.roboform.jscore.models.buildStartPageModeCommandInfo
import com.evvitia.roboform.jscore.models.toContentControllerMode
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.syncStartPageListMode(fragment: NewStartPageFragment) {
    val page = fragment.tabManager().tabFor(fragment.currentPageKey())
    val listPage = page.currentPage
    // This `when` is used as a value, so it must cover every navigator sort type; adding one
    // without a mapping will not compile.
    val listSortType = when (page.getSortType(listPage)) {
        NavigatorPageSortType.POPULAR -> RFListSortType.LIST_SORT_TYPE_POPULAR
        NavigatorPageSortType.RECENT -> RFListSortType.LIST_SORT_TYPE_RECENT
        NavigatorPageSortType.ALPHABETIC -> RFListSortType.LIST_SORT_TYPE_NAME
    }
    fragment.applyStartPageModeCommand(buildStartPageModeCommandInfo(
        listPage.toContentControllerMode(),
        listSortType,
        fragment.currentListSettings()
    ))
}
