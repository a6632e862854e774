/*
 * Presenter for an identity instance screen: it makes no view calls and keeps no state, so saving
 * and restoring do nothing, and closing the instance asks the tab's IdentityTabController to go
 * back.
 */
package com.evvitia.roboform.filefragments.identity.mvp

import android.os.Bundle
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filefragments.identity.IdentityTabController
import com.evvitia.roboform.main.ui.MainActivity

class IdentityInstancePresenter(activity: MainActivity, tabId: Long) : BasePresenter<Any>() {

    lateinit var identityTabController: IdentityTabController

    /**
     * Injection fills identityTabController before closeInstance can use it.
     */
    init {
        ComponentHolder.getTabComponents(activity, tabId).inject(this)
    }

    override fun getLogTag(): String = IdentityInstancePresenter::class.java.name

    override fun restoreState(savedState: Bundle?) {
    }

    override fun saveState(outState: Bundle) {
    }

    fun closeInstance() {
        identityTabController.goBack()
    }
}
