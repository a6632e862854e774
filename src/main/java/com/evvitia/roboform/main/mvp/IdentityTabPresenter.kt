/*
 * Drives a tab's identity label. The injected controller streams TabState values, and the
 * presenter draws a placeholder or a name. It keeps the last state in tabState so it can be
 * written to the saved bundle. The subscription is made in onRestoreInstanceState, so nothing is
 * drawn before that runs.
 */
package com.evvitia.roboform.main.mvp

import android.os.Bundle
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filefragments.identity.EmptyState
import com.evvitia.roboform.filefragments.identity.IdentityState
import com.evvitia.roboform.filefragments.identity.IdentityTabController
import com.evvitia.roboform.filefragments.identity.ProgressState
import com.evvitia.roboform.filefragments.identity.TabState
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.util.rx.subscribeIo
import javax.inject.Inject

class IdentityTabPresenter(activity: MainActivity, tabId: Long) :
    BasePresenter<IdentityTabView>() {

    @Inject
    lateinit var identityTabController: IdentityTabController

    private var tabState: TabState? = null

    private companion object {
        const val LOG_TAG = "IdentityTabPresenter"
    }

    init {
        ComponentHolder.getTabComponents(activity, tabId).inject(this)
    }

    override fun saveState(outState: Bundle) {
        Tracer.logDebug(LOG_TAG, "save state $tabState")
        // Saves null if no state has arrived yet, and restoring then yields null too.
        outState.putSerializable("tab_state_bundle", tabState)
    }

    override fun onRestoreInstanceState(bundle: Bundle?) {
        // as? gives null when the key is missing or holds another type.
        tabState = bundle?.getSerializable("tab_state_bundle") as? TabState

        Tracer.logDebug(LOG_TAG, "restore state $tabState")
        identityTabController
            .observeTabState().subscribeIo().subscribe(object : PresenterApiSubscriber<TabState>() {
                // Tracked per subscription, so the first emission is always drawn even if it
                // equals the restored state.
                private var rendered = false

                override fun onNext(next: TabState) {
                    Tracer.logDebug(LOG_TAG, "next state $next")
                    // Equal states are skipped, so the view isn't redrawn; a state restored from
                    // the bundle is still drawn once.
                    if (rendered && next == tabState) {
                        Tracer.logDebug(LOG_TAG, "drop state $next")
                        return
                    }

                    tabState = next
                    rendered = true
                    // Progress and empty states share the placeholder; states of any other kind
                    // are stored but not drawn.
                    if (next is ProgressState || next is EmptyState) {
                        view?.showPlaceholder()
                    } else if (next is IdentityState) {
                        view?.showName(next.name)
                    }
                }

                // Errors are ignored
                override fun onError(e: Throwable?) {
                }
            })
    }

    override val logTag: String
        get() = LOG_TAG
}
