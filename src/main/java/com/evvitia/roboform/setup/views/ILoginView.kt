/*
 * Declares what a login screen accepts: progress and error display, server address and
 * specified-server visibility, Next and Continue enabling, and login start and failure notices.
 */
package com.evvitia.roboform.setup.views

import com.evvitia.roboform.base.IMVPBaseView

interface ILoginView : IMVPBaseView {
    fun showProgress()
    fun showError(error: String)
    fun showServerAddress(address: String, port: String)
    fun setNextEnabled(isEnabled: Boolean)
    fun hideServerAddress()
    fun clearErrors()
    fun onLoginStarted()
    fun showSpecifiedServer(serverName: String, serverPort: String)
    fun hideSpecifiedServer()
    fun setContinueEnabled(isEnabled: Boolean)
    fun showLoginFailed()
}
