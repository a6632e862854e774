/*
 * Presenter for the identity tab while no identity is open. On restore it follows the tab
 * controller's state stream and shows the empty or the progress view. It then shows the
 * create-item view if the identity tab has a pending create event. closeInstance returns to that
 * create-item view.
 */
package com.evvitia.roboform.filefragments.identity.mvp

import android.os.Bundle
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filefragments.identity.EmptyState
import com.evvitia.roboform.filefragments.identity.IdentityTabController
import com.evvitia.roboform.filefragments.identity.ProgressState
import com.evvitia.roboform.filefragments.identity.TabState
import com.evvitia.roboform.main.data.CreateItemTabEvent
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.util.rx.observeMain
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.TabControl
import java.util.NoSuchElementException

class IdentityNotReadyPresenter(activity: MainActivity, tabId: Long) : BasePresenter<IdentityNotReadyView>() {

    lateinit var identityTabController: IdentityTabController
    lateinit var tabControl: TabControl
    private val tag = IdentityNotReadyPresenter::class.java.name

    init {
        ComponentHolder.getTabComponents(activity, tabId).inject(this)
    }

    override fun getLogTag(): String = IdentityNotReadyPresenter::class.java.name

    override fun restoreState(savedState: Bundle?) {
        observeMain(identityTabController.observeState()).subscribe(object : PresenterApiSubscriber<TabState>() {
            override fun onNext(state: TabState) {
                Tracer.logDebug(tag, "next state $state")
                // Only EmptyState and ProgressState change the view; any other TabState is only
                // logged.
                when (state) {
                    is EmptyState -> view?.showEmpty()
                    is ProgressState -> view?.showProgress()
                }
            }

            // Errors on the state stream are only logged, and the view stays as it was.
            override fun onError(throwable: Throwable?) {
                Tracer.logDebug(tag, "error $throwable")
            }
        })
        try {
            // A NoSuchElementException from this lookup is caught and treated as no pending event
            // for the identity tab.
            val tabEvent = tabControl.getTabEvents().getEvent(Tab.TabType.IDENTITY_TAB)
            if (tabEvent is CreateItemTabEvent) {
                view?.showCreateItem()
            }
        } catch (e: NoSuchElementException) {
            //skip
        }
    }

    override fun saveState(outState: Bundle) {
    }

    /**
     * Shows the create-item view instead of navigating back.
     */
    fun closeInstance() {
        view?.showCreateItem()
    }
}
