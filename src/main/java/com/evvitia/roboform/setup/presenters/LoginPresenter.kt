/*
 * Drives the login step of setup. It tracks the typed credentials, enables Continue only when both
 * are acceptable, runs credential validation through an Rx observable, and maps the returned code
 * to the next setup route or to an error. Validation and the later credential store both write
 * into the shared errorInfo, whose user message is shown on failures. Custom server details are
 * shown when the view is ready and again after the advanced setup dialog closes, since that dialog
 * can change them.
 */
package com.evvitia.roboform.setup.presenters

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import com.crashlytics.android.Crashlytics
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.CredentialData
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.setup.SetupActivity
import com.evvitia.roboform.setup.SetupRouter
import com.evvitia.roboform.setup.dialogs.AdvancedSetupDialog
import com.evvitia.roboform.setup.views.ILoginView
import com.evvitia.roboform.util.EverywhereSpecifiedServer
import com.evvitia.roboform.util.rx.RxUtils
import com.evvitia.roboform.util.statistics.FirebaseEventSender
import java.util.Date
import rx.Observable
import rx.Subscriber

class LoginPresenter : BasePresenter<ILoginView>(), AdvancedSetupDialog.OnAdvancedSetupDialogDismissListener {

    lateinit var activity: SetupActivity
    lateinit var setupRouter: SetupRouter
    lateinit var eventSender: FirebaseEventSender
    lateinit var restrictionManager: RestrictionManager

    /**
     * Reused across attempts. validateUserCredentials fills it so that handleLoginCode and onError
     * can read the failure text.
     */
    private val errorInfo = SibErrorInfo()

    companion object {}

    override fun getLogTag(): String {
        return "login_presenter"
    }

    override fun onViewReady() {
        showServerInfo()
    }

    /** The advanced (server) settings may have changed the server the login goes to. */
    override fun onAdvancedSetupDialogDismissed() {
        showServerInfo()
    }

    /**
     * Logs the start, shows progress, then validates the credentials that onCredentialsChanged
     * last stored on the activity.
     */
    fun login() {
        eventSender.logLoginStart()
        view?.showProgress(true)
        view?.onLoginStarted()
        RxUtils.applySchedulers(Observable.create(Observable.OnSubscribe<Int> { subscriber ->
            val code = RFlib.validateUserCredentials(activity!!.onlineLogin,
                activity!!.onlinePassword,
                restrictionManager,
                CredentialData(),
                errorInfo = errorInfo).intVal
            subscriber.onNext(code)
            subscriber.onCompleted()
        })).doOnTerminate {
            if (view != null)
                view!!.showProgress(false)
        }
            .subscribe(object : Subscriber<Int>() {

                override fun onCompleted() {}

                // An exception during validation skips handleLoginCode. The user sees whatever
                // message errorInfo holds at that point.
                override fun onError(e: Throwable) {
                    Crashlytics.log(e.message)
                    if (view != null) {
                        view!!.showError(errorInfo.getUserMessage(context))
                    }
                }

                override fun onNext(code: Int?) {
                    handleLoginCode(code, errorInfo)
                }
            })
    }

    fun openSetupStep() {
        setupRouter.resetToStartChoice()
    }

    /**
     * Clears the custom server and tells the activity before routing to server choice. Progress is
     * left showing while the router switches screens.
     */
    fun resetServerAndLogin() {
        view?.showProgress(true)
        EverywhereSpecifiedServer.resetServer(context)
        activity.onServerReset()
        setupRouter.openChooseServerFragment()
    }

    private fun showServerInfo() {
        // Without a context the method returns silently and leaves the view as it was. Host and
        // port are formatted through string resources.
        if (EverywhereSpecifiedServer.isCustomServerEnabled(context)) {
            val ctx = context ?: return

            val view = view
            if (view != null) {
                val serverName: String?
                val serverPort: String

                serverName = ctx.resources.getString(R.string.setup_server_address, EverywhereSpecifiedServer.getHost(context))
                serverPort = ctx.resources.getString(R.string.setup_server_port, EverywhereSpecifiedServer.getPort(context))
                view.showSpecifiedServer(serverName, serverPort)
            }

        } else {
            if (view != null)
                view!!.hideSpecifiedServer()
        }
    }

    fun onCredentialsChanged(email: String, password: String) {
        // Only the login is trimmed, so leading or trailing spaces in the password are kept.
        activity.setOnlineCredentials(email.trim(), password)

        val isUsernameFilled = isUsernameValid(activity.onlineLogin)
        val isPasswordLengthValid = isPasswordLengthValid(activity.onlinePassword)
        // For example, login "a" with password "x" enables Continue. An empty login, or a password
        // longer than max_password_length, disables it.
        if (view != null)
            if (isUsernameFilled && isPasswordLengthValid) {
                view!!.setContinueEnabled(true)
            } else {
                view!!.setContinueEnabled(false)
            }
    }

    private fun isUsernameValid(email: String): Boolean {
        return email.length > 0
    }

    private fun isPasswordLengthValid(password: String): Boolean {
        // Without a context the maximum falls back to 0, so no password passes and Continue stays
        // disabled.
        val maxLength = context?.resources?.getInteger(R.integer.max_password_length) ?: 0
        return password.length >= 1 && password.length <= maxLength
    }

    /**
     * Code 0 logs completion and calls onLoginSuccess. Codes 1 to 3 each open the OTP screen with
     * that same number. Codes 4 and 6 go on to storeUserCredentials, and code 5 shows the
     * login-failed message. Any other code, including null, shows the errorInfo message.
     */
    private fun handleLoginCode(code: Int?, errorInfo: SibErrorInfo) {
        when (code) {
            0 -> {
                eventSender.logLoginComplete()
                setupRouter.onLoginSuccess()
            }
            1 -> {
                eventSender.logLoginOtpRequest(1)
                setupRouter.openOtp(1)
            }
            2 -> {
                eventSender.logLoginOtpRequest(2)
                setupRouter.openOtp(2)
            }
            3 -> {
                eventSender.logLoginOtpRequest(3)
                setupRouter.openOtp(3)
            }
            4, 6 -> {
                eventSender.logLoginComplete()
                storeUserCredentials()
            }
            5 -> {
                eventSender.logLoginFailed(true)
                view?.showLoginFailed()
            }
            else -> {
                eventSender.logLoginFailed(false)
                // getActiveNetworkInfo returns null when there is no active network. In that case,
                // or when the network is not connected, a hint to check the connection is appended
                // on a new line.
                val connManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val mWifi = connManager?.getActiveNetworkInfo()
                if (mWifi == null || !mWifi.isConnected()) {
                    view?.showError(errorInfo.getUserMessage(context) + '\n'
                        + context?.getString(R.string.check_your_network_connection))
                } else {
                    view?.showError(errorInfo.getUserMessage(context))
                }
            }
        }
    }

    private fun storeUserCredentials() {
        // A return code of 0 records the login time before the cache update step opens. Any other
        // value shows the errorInfo message instead.
        val retCode = RFlib.StoreUserCredentials(activity!!.onlineLogin,
            activity!!.onlinePassword,
            activity!!.onlinePassword,
            errorInfo)

        if (retCode != 0) {
            view?.showError(errorInfo.getUserMessage(context))
        } else {
            Preferences.setLoginTime(context, Date().time)
            setupRouter.openUpdateCache()
        }
    }

    /**
     * Nothing is persisted here, because the typed credentials are kept on the activity.
     */
    override fun restoreState(savedState: Bundle?) {}

    override fun saveState(outState: Bundle) {

    }
}
