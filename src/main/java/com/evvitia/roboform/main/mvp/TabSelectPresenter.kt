/*
 * Presenter behind the tab chooser: it turns tab clicks, close requests and the new-tab and reset
 * actions into calls on the shared TabControl, then tells the TabSelectView to refresh. TabControl
 * and SettingsProvider are injected in the constructor. The view may be absent, so every view call
 * is null-safe. It keeps no saved state, since both state hooks are empty.
 */
package com.evvitia.roboform.main.mvp

import android.os.Bundle

import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.main.adapter.TabSelectAdapter
import com.evvitia.roboform.settings.SettingsProvider
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.TabControl

import javax.inject.Inject

class TabSelectPresenter : BasePresenter<TabSelectView>(),
        TabSelectAdapter.OnTabClickedListener {

    companion object {
        private const val TAG = "TabSelectPresenter"
    }

    @Inject
    lateinit var tabControl: TabControl
    @Inject
    lateinit var settingsProvider: SettingsProvider


    init {
        // Injection runs at construction, so both lateinit fields are set before any listener
        // callback can reach them.
        ComponentHolder.getContextComponents(null).inject(this)
    }

    override fun onTabSelected(tab: Tab) {
        tabControl.currentTab = tab
        view?.refreshTabs()
    }

    override fun onTabClosed(tab: Tab) {
        // Checked before removal, since removeTab may change which tab is current.
        val isCurrentTab = tab == tabControl.currentTab
        if (tabControl.removeTab(tab)) {
            view?.selectTab(tab, isCurrentTab)
            view?.setNewTabButtonEnabled(tabControl.isNewTabAllowed)
        }
    }

    fun updateTabs() {
        view?.showTabs(tabControl.tabs)
        view?.setNewTabButtonEnabled(tabControl.isNewTabAllowed)
    }

    fun openNewTab() {
        // When createTab returns null nothing is selected or retyped, yet the list is still
        // refreshed below.
        tabControl.createTab(false)?.apply {
            tabControl.currentTab = this
            if (settingsProvider.openNewTabOn == SettingsProvider.OpenNewTabOn.WEB_BROWSER) {
                setTabType(Tab.TabType.WEB_TAB)
            }
        }
        view?.refreshTabs()
    }

    fun resetTabs() {
        tabControl.clearTabs(false)
        view?.refreshTabs()
    }

    override fun saveState(outState: Bundle) {
    }

    override fun restoreState(savedState: Bundle?) {
    }

    override fun getLogTag(): String = TAG
}
