/*
 * Contract for the reused-password tab: a list, a no-data state, or a no-match state.
 */
package com.evvitia.roboform.tools.securecenter.mvp

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.passwordaudit.recycleritem.ReusedItem

interface SecurityCenterReusedTabView : IMVPBaseView {
    fun showItems(items: List<ReusedItem>)

    fun showEmpty()

    fun showSearchEmpty()
}
