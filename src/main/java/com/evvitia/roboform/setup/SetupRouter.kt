/*
 * Drives the setup screens by remembering which step is current and turning each step into one
 * call on the attached view or, for steps that carry a Bundle, directly on the SetupActivity. Each
 * open method first records the step's tag in currentFragmentTag and then dispatches it, so the
 * tag changes even while no view is attached. attachView shows the start choice only if no step
 * was opened yet. The server chooser step first loads the regional server list and uses its size
 * to pick the next step.
 */
package com.evvitia.roboform.setup

import android.os.Bundle
import com.crashlytics.android.Crashlytics
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.setup.data.ServerInfo
import com.evvitia.roboform.setup.fragments.CongratulationsFragment
import com.evvitia.roboform.setup.views.ISetupRouterView
import com.evvitia.roboform.updatecache.UpdateCacheFragment
import com.evvitia.roboform.util.EverywhereSpecifiedServer
import com.evvitia.roboform.util.rx.RxUtils
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.runBlocking
import rx.Observable

class SetupRouter(private val mSetupActivity: SetupActivity) {

    /**
     * Bundle key for savedPass, prefixed with the class name from TAG so it does not clash with
     * other keys in the same saved state.
     */
    private val passExtraKey = "$TAG.register_pass_extra"
    private var savedPass = ""
    private var currentFragmentTag = ""
    private var view: ISetupRouterView? = null
    private var savedState: Bundle? = null
    /**
     * Passed to showOtpFragment; openOtp sets it just before every OTP dispatch.
     */
    private var otpState = 2
    fun attachView(view: ISetupRouterView) {
        this.view = view
        // An empty tag means no step has been opened yet, so a re-attach after a step was chosen
        // neither resets the flow nor redispatches that step.
        if (currentFragmentTag.isEmpty()) {
            openStartChoiceFragment()
        }
    }

    fun detachView() {
        view = null
    }

    fun openRegistration() {
        currentFragmentTag = "registration_fragment"
        dispatchFragmentView(currentFragmentTag)
    }

    fun openRegistrationPassword() {
        currentFragmentTag = "registration_password_fragment"
        dispatchFragmentView(currentFragmentTag)
    }

    fun openRegistrationWithBundle(bundle: Bundle) {
        currentFragmentTag = "registration_fragment"
        routeFragment(currentFragmentTag, bundle)
    }

    fun openCredential() {
        currentFragmentTag = "credential_fragment"
        dispatchFragmentView(currentFragmentTag)
    }

    fun openCongratulations() {
        currentFragmentTag = CongratulationsFragment.FRAGMENT_TAG
        dispatchFragmentView(currentFragmentTag)
    }

    /** The credentials were accepted without a one-time code: they are stored and the first sync runs. */
    fun onLoginSuccess() {
        openSync()
    }

    fun openSync() {
        currentFragmentTag = "SyncFragment"
        dispatchFragmentView(currentFragmentTag)
    }

    fun openUpdateCache() {
        // Stores the current time in milliseconds as the last sync time before the cache update
        // screen is shown.
        Preferences.setSyncLastTime(mSetupActivity, Date().time)
        currentFragmentTag = UpdateCacheFragment.TAG
        dispatchFragmentView(currentFragmentTag)
    }

    fun openOtp(state: Int) {
        currentFragmentTag = "OTPFragment"
        otpState = state
        dispatchFragmentView(currentFragmentTag)
    }

    fun restoreState(savedState: Bundle?) {
        // A null Bundle, as on a first start, leaves the saved password empty.
        savedPass = savedState?.getString(passExtraKey) ?: ""
        this.savedState = savedState
    }

    fun saveState(outState: Bundle) {
        outState.putString(passExtraKey, savedPass)
    }

    fun resetToStartChoice() {
        openStartChoiceFragment()
    }

    fun openStartChoiceFragment() {
        // Clears the chosen server and the activity's setup state first, so the start choice
        // begins from defaults.
        EverywhereSpecifiedServer.resetServer(mSetupActivity)
        mSetupActivity.resetSetup()
        currentFragmentTag = "start_choice_fragment_tag"
        dispatchFragmentView(currentFragmentTag)
    }

    fun openStartChoiceFromDialog() {
        openStartChoiceFragment()
    }

    fun openChooseServerFragment(startChoice: Boolean = false) {
        // runBlocking waits for the suspend lookup to fill serverList, then a copy is emitted once
        // and the stream completes.
        RxUtils.applySchedulers(Observable.create<ArrayList<ServerInfo>> {
            val serverList = ArrayList<ServerInfo>()
            runBlocking { RFlib.getRegionalServers(serverList, SibErrorInfo()) }
            it.onNext(ArrayList(serverList))
            it.onCompleted()
        })
                .doOnTerminate { mSetupActivity.showProgress(false) }
                .subscribe({
                    // Only more than one server offers a real choice. For example, two regions
                    // open the chooser with the list in the Bundle. Zero or one server skips the
                    // chooser and goes to the start choice when startChoice is true, otherwise to
                    // registration.
                    if (it.size > 1) {
                        currentFragmentTag = "choose_server_fragment_tag"
                        val bundle = Bundle()
                        bundle.putParcelableArrayList("regional_servers_info_bundle", ArrayList<ServerInfo>(it))
                        routeFragment(currentFragmentTag, bundle)
                    } else if (startChoice) {
                        openStartChoiceFragment()
                    } else {
                        openRegistration()
                    }
                }, {
                    // A failed lookup is reported and the flow falls back to the start choice.
                    Crashlytics.logException(it)
                    openStartChoiceFragment()
                }, {})
    }

    /**
     * Tags without a case, and any tag while no view is attached, produce no call.
     */
    private fun dispatchFragmentView(tag: String) {
        when (tag) {
            "registration_fragment" -> view?.showRegistrationEmail()
            "credential_fragment" -> view?.showLoginFragment()
            CongratulationsFragment.FRAGMENT_TAG -> view?.showCongratulations()
            "start_choice_fragment_tag" -> view?.showWelcome()
            "SyncFragment" -> view?.storeCredentialsAndSync()
            "OTPFragment" -> view?.showOtpFragment(otpState)
            UpdateCacheFragment.TAG -> view?.showUpdateCacheFragment()
            "registration_password_fragment" -> view?.showRegistrationPassword()
        }
    }

    /**
     * These tags go straight to the activity, so they show even without an attached view; other
     * tags are ignored.
     */
    private fun routeFragment(tag: String, bundle: Bundle) {
        when (tag) {
            "registration_fragment" -> mSetupActivity.showRegistrationEmailWithBundle(bundle)
            "choose_server_fragment_tag" -> mSetupActivity.showChooseServerLocation(bundle)
            else -> {
            }
        }
    }

    companion object {
        private val TAG = SetupRouter::class.java.name
        /**
         * Key for passing a registration error message, read through getErrorMessageKey.
         */
        private var errorMessageKey = "registration_error_message"

        fun getErrorMessageKey(): String {
            return errorMessageKey
        }
    }
}
