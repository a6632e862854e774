/*
 * Handles the email step of registration. Next is enabled only for a non-empty email, continuing
 * routes to server choice, and going back returns to the password step. Custom server host and
 * port are shown when the view is ready, after the advanced setup dialog closes and on
 * refreshView. Otherwise the server address area is hidden.
 */
package com.evvitia.roboform.setup.presenters

import android.os.Bundle
import android.text.TextUtils
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.setup.SetupActivity
import com.evvitia.roboform.setup.SetupRouter
import com.evvitia.roboform.setup.dialogs.AdvancedSetupDialog
import com.evvitia.roboform.setup.views.IRegistrationEmailView
import com.evvitia.roboform.util.EverywhereSpecifiedServer

class RegistrationEmailPresenter : BasePresenter<IRegistrationEmailView>(),
        AdvancedSetupDialog.OnAdvancedSetupDialogDismissListener {

    lateinit var activity: SetupActivity
    lateinit var setupRouter: SetupRouter

    companion object {}

    override fun getLogTag(): String {
        return "registration_login_presenter"
    }

    fun onEmailChanged(email: String) {
        // TextUtils.isEmpty treats only null and zero-length text as empty, so whitespace-only
        // input still enables Next and is logged.
        val isEnabled = !TextUtils.isEmpty(email)
        if (view != null)
            view!!.setNextEnabled(isEnabled)

        if (isEnabled)
            activity.log(email)
    }

    override fun onViewReady() {
        showServerInfo()
    }

    private fun showServerInfo() {
        if (EverywhereSpecifiedServer.isCustomServerEnabled(context)) {
            // Returns without touching the view when no context is available.
            val ctx = context ?: return

            val view = view
            if (view != null) {
                val serverName: String?
                val serverPort: String
                serverName = ctx.resources.getString(R.string.setup_server_address, EverywhereSpecifiedServer.getHost(context))
                serverPort = ctx.resources.getString(R.string.setup_server_port, EverywhereSpecifiedServer.getPort(context))

                view.showServerAddress(serverName, serverPort)
            }

        } else {
            if (view != null)
                view!!.hideServerAddress()
        }
    }

    fun onContinue() {
        // Progress is shown and left on while the router opens server choice.
        view?.showProgress(true)
        setupRouter.openChooseServerFragment(true)
    }

    /**
     * Clears any custom server and notifies the activity, then goes to the login credential step
     * rather than continuing registration.
     */
    fun useDefaultServer() {
        EverywhereSpecifiedServer.resetServer(context)
        activity.onServerReset()
        setupRouter.openCredential()
    }

    override fun onAdvancedSetupDialogDismissed() {
        showServerInfo()
    }

    override fun restoreState(savedState: Bundle?) {}

    override fun saveState(outState: Bundle) {

    }

    fun onBack() {
        setupRouter.openRegistrationPassword()
    }

    /**
     * Refills the email field from the activity's stored login, using an empty string when none is
     * set, then refreshes the server display.
     */
    fun refreshView() {
        if (view != null) {
            val email = activity.onlineLogin
            view!!.setEmail(if (email == null) "" else email)
        }
        showServerInfo()
    }
}
