/*
 * Handles the server choice step of setup. It either saves a picked server address and goes on to
 * registration, returns to the start screen, or clears any custom server and goes to login
 * instead. It keeps no state of its own, so saving and restoring do nothing. Both setupRouter and
 * activity must be assigned before any action runs.
 */
package com.evvitia.roboform.setup.presenters

import android.os.Bundle
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.setup.SetupActivity
import com.evvitia.roboform.setup.SetupRouter
import com.evvitia.roboform.setup.data.ServerInfo
import com.evvitia.roboform.setup.views.IChooseServerLocationView
import com.evvitia.roboform.util.EverywhereSpecifiedServer

class ChooseServerLocationPresenter : BasePresenter<IChooseServerLocationView>() {

    lateinit var setupRouter: SetupRouter
    lateinit var activity: SetupActivity

    companion object {}

    override fun getLogTag(): String {
        return "choose_server_presenter_tag"
    }

    override fun restoreState(savedState: Bundle?) {}

    override fun saveState(outState: Bundle) {}

    fun onServerSelected(serverInfo: ServerInfo) {
        EverywhereSpecifiedServer.setServerName(context, serverInfo!!.address)
        setupRouter.openRegistration()
    }

    fun goBack() {
        setupRouter.openStartChoiceFromDialog()
    }

    fun useDefaultServer() {
        EverywhereSpecifiedServer.resetServer(context)
        activity.onServerReset()
        setupRouter.openCredential()
    }
}
