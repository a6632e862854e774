/*
 * Commands the tab chooser screen accepts from its presenter: show, select and refresh tabs, and
 * enable or disable the new-tab button.
 */
package com.evvitia.roboform.main.mvp

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.web.Tab

interface TabSelectView : IMVPBaseView {
    fun selectTab(tab: Tab, isCurrentTab: Boolean)
    fun showTabs(tabs: List<Tab>)
    fun setNewTabButtonEnabled(isEnabled: Boolean)
    fun refreshTabs()
}
