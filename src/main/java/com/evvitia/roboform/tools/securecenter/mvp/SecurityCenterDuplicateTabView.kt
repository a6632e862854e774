/*
 * Display contract for the duplicates tab: grouped rows, empty and no-results states, a one-row
 * update after a selection toggle, and a full list refresh.
 */
package com.evvitia.roboform.tools.securecenter.mvp

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.passwordaudit.recycleritem.CompleteDuplicateItem

interface SecurityCenterDuplicateTabView : IMVPBaseView {
    fun showItems(items: List<CompleteDuplicateItem>)
    fun showEmpty()
    fun showNoResults()
    fun notifyItemChanged(index: Int)
    fun refreshList()
}
