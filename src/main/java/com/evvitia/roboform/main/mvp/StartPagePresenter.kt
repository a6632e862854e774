/*
 * Holds the path index of a single tab's start page. The constructor injects the tab's components
 * through MainActivity and then resolves the Tab, so setPathIndex writes straight into its
 * pathManager and syncPathIndex pushes the stored value to the view.
 */
package com.evvitia.roboform.main.mvp

import android.content.Context
import android.os.Bundle
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.TabControl
import javax.inject.Inject

class StartPagePresenter : BasePresenter<StartPageView> {

    @Inject
    lateinit var restrictionManager: RestrictionManager

    @Inject
    lateinit var tabControl: TabControl

    private var tabId: Long
    private lateinit var tab: Tab

    constructor(tabId: Long, context: Context) : super() {
        this.tabId = tabId

        // The cast throws ClassCastException when the context is not a MainActivity.
        val activity = context as MainActivity

        ComponentHolder.getTabComponents(activity, tabId).inject(this)

        // This must follow injection, because tabControl is lateinit and only set by inject.
        tab = tabControl.getTab(tabId)
    }

    fun setPathIndex(pathIndex: Int) {
        tab.pathManager.pathIndex = pathIndex
    }

    fun syncPathIndex() {
        // If no view is attached, the safe call skips the update.
        view?.showPathIndex(tab.pathManager.pathIndex)
    }

    override fun restoreState(savedInstanceState: Bundle?) {}

    override fun saveState(outState: Bundle) {}

    override fun getLogTag(): String ="StartPagePresenter"

    companion object
}
