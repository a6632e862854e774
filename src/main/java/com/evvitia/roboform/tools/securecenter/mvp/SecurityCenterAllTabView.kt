/*
 * Display contract for the weak-password tab: item list, empty state and no-results state.
 */
package com.evvitia.roboform.tools.securecenter.mvp

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.passwordaudit.recycleritem.WeakItem

interface SecurityCenterAllTabView : IMVPBaseView {
    fun showItems(items: List<WeakItem>)
    fun showEmpty()
    fun showNoResults()
}
