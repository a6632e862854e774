/*
 * Routes the account setup flow between screens by setting one-shot view events in a
 * SecureViewState, which the EventBridge exposes to observers. Each show method records the screen
 * tag in currentFragment and calls navigateTo, which sets the event directly and so must run on
 * the main thread. openChooseServerFragment loads servers on IO, then posts the list or switches
 * back to Main to show another screen. storeCredentials runs one save at a time and reports the
 * outcome through further events.
 */
package com.evvitia.roboform.setup

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.setup.data.ServerInfo
import com.evvitia.roboform.setup.fragments.CodeType
import com.evvitia.roboform.setup.data.SetupActivityData
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ServerSettings
import setupevents.EventBridge
import setupevents.SecureViewState

class SetupRouterViewModel(private val app: Application) : AndroidViewModel(app) {

    private val events = SecureViewState()
    val eventBridge = EventBridge(events)

    private var credentialsInProgress = false
    private var credentialsJob: Job? = null
    var selectedServerIndex = 0

    private var codeType: CodeType = CodeType.SMS

    private var currentFragment = ""

    /**
     * Navigates only when no screen has been recorded yet and the user is not logged in, so later
     * calls do nothing.
     */
    fun checkOnboardingNeeded(isLoggedIn: Boolean) {
        if (currentFragment.isEmpty() && !isLoggedIn) {
            showOnboarding()
        }
    }

    fun restartFlow() {
        showOnboarding()
    }

    fun resetFlow() {
        showOnboarding()
    }

    /**
     * The chooser appears only when there is a real choice; otherwise onboardingIfNoServers picks
     * which fallback screen is shown.
     */
    fun openChooseServerFragment(onboardingIfNoServers: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = mutableListOf<ServerInfo>()
                val errorInfo = SibErrorInfo()
                RFlib.getRegionalServers(result, errorInfo)
                val servers = ArrayList(result)
                // Two or more servers lead to the chooser; with one or zero, the user goes
                // straight to the fallback screen.
                if (servers.size > 1) {
                    currentFragment = CHOOSE_SERVER_FRAGMENT_TAG
                    val regionalServersBundle = Bundle().apply {
                        putParcelableArrayList(
                            REGIONAL_SERVERS_INFO_BUNDLE,
                            ArrayList<ServerInfo>(servers)
                        )
                    }
                    deliverChooseServerResult(currentFragment, regionalServersBundle)
                } else {
                    if (onboardingIfNoServers) {
                        // navigateTo sets LiveData values directly, which must happen on the main
                        // thread, hence the switch out of IO.
                        withContext(Dispatchers.Main) { showOnboarding() }
                    } else {
                        withContext(Dispatchers.Main) { showCreateAccountEmail() }
                    }
                }
            } catch (ex: Throwable) {
                RfLogger.error("SetupRouter", ex)
                withContext(Dispatchers.Main) { showOnboarding() }
            }
            // Runs after every branch, including the error path; postValue is used because this
            // still executes on the IO thread.
            events.progress.postValue(false)
        }
    }

    fun showCongratulations() {
        currentFragment = CONGRATULATIONS_FRAGMENT_TAG
        navigateTo(currentFragment)
    }

    fun postResult(resultCode: Int?, data: Int) {
        events.resultEvent.postValue(resultCode to data)
    }

    /**
     * Tags without a branch here, such as the choose-server tag, set no event; that screen is
     * delivered with its data by deliverChooseServerResult.
     */
    private fun navigateTo(fragmentTag: String) {
        when (fragmentTag) {
            LOGIN_FRAGMENT_TAG -> events.loginEvent.value = Unit
            CONGRATULATIONS_FRAGMENT_TAG -> events.congratulationsEvent.value = Unit
            OTP_FRAGMENT_TAG -> events.otpEvent.value = codeType
            ONBOARDING_FRAGMENT_TAG -> events.onboardingEvent.value = Unit
            CREATE_ACCOUNT_EMAIL_FRAGMENT_TAG -> events.createAccountEmailEvent.value = Unit
            SYNC_FRAGMENT_TAG -> events.syncEvent.value = Unit
            UPDATE_CACHE_FRAGMENT_TAG -> events.updateCacheEvent.value = Unit
        }
    }

    private fun deliverChooseServerResult(fragmentTag: String, regionalServersBundle: Bundle) {
        if (fragmentTag == CHOOSE_SERVER_FRAGMENT_TAG) {
            events.chooseServerEvent.postValue(regionalServersBundle)
        }
    }

    fun showLogin() {
        currentFragment = LOGIN_FRAGMENT_TAG
        navigateTo(currentFragment)
    }

    fun showOtp(typeId: CodeType) {
        currentFragment = OTP_FRAGMENT_TAG
        codeType = typeId
        navigateTo(currentFragment)
    }


    fun showCreateAccountEmail() {
        currentFragment = CREATE_ACCOUNT_EMAIL_FRAGMENT_TAG
        navigateTo(currentFragment)
    }

    /**
     * Returning to onboarding also resets the server selection and clears stored setup
     * credentials, so each restart begins clean.
     */
    fun showOnboarding() {
        ServerSettings.reset(app)
        SetupActivityData.getInstance().clearCredentialData()

        currentFragment = ONBOARDING_FRAGMENT_TAG
        navigateTo(currentFragment)
    }

    fun showSync() {
        currentFragment = SYNC_FRAGMENT_TAG
        navigateTo(currentFragment)
    }

    fun showUpdateCache() {
        // Stores the current time in milliseconds as the last cache update before the screen is
        // shown.
        Preferences.setLastCacheUpdateTime(Date().time)
        currentFragment = UPDATE_CACHE_FRAGMENT_TAG
        navigateTo(currentFragment)
    }

    /**
     * The save runs on viewModelScope's default main dispatcher; passing false for notifySuccess
     * suppresses the success event while errors are still reported.
     */
    fun storeCredentials(login: String, password: String, notifySuccess: Boolean = true) {
        with(app) {
            // If a save is marked in progress but its job has finished or never started, the
            // progress indicator is turned off.
            if (credentialsInProgress && (credentialsJob == null || !credentialsJob!!.isActive)) {
                events.progress.value = false
            }
            // A new save starts only when none is marked in progress and no earlier job is active,
            // so repeated taps do not launch parallel saves.
            if (!credentialsInProgress && (credentialsJob == null || !credentialsJob!!.isActive)) {
                credentialsJob = viewModelScope.launch {
                    val errorInfo = SibErrorInfo()
                    val storeSuccess = RFlib.storeUserCredentials(login, password, "", errorInfo)
                    events.progress.value = false
                    if (!storeSuccess) {
                        // this@with is the Application, used as the Context for the localized
                        // error text.
                        val errorMessage = errorInfo.getUserMessage(this@with)
                        events.errorMessage.postValue(errorMessage)
                    } else if(notifySuccess) {
                        events.credentialsStoredEvent.value = Unit
                    }
                }
            }
        }
    }

    companion object {
        private const val CHOOSE_SERVER_FRAGMENT_TAG = "choose_server_fragment_tag"
        private const val REGIONAL_SERVERS_INFO_BUNDLE = "regional_servers_info_bundle"
        private const val CONGRATULATIONS_FRAGMENT_TAG = "CongratulationsFragment"
        private const val CREATE_ACCOUNT_EMAIL_FRAGMENT_TAG = "CreateAccountEmailFragment"
        private const val LOGIN_FRAGMENT_TAG = "LoginFragment"
        private const val SYNC_FRAGMENT_TAG = "SyncFragment"
        private const val OTP_FRAGMENT_TAG = "OTPFragment"
        private const val UPDATE_CACHE_FRAGMENT_TAG = "UpdateCacheFragment"
        private const val ONBOARDING_FRAGMENT_TAG = "OnBoarding"
    }
}
