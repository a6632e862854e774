package login

import androidx.lifecycle.MutableLiveData

/**
 * What the setup's login view model posts for its page: progress, an error message, that a login
 * started, that the credentials typed are complete, which server is in use, that the enterprise
 * licence has expired, and that the account's admin asks to switch the login method. LoginUiState
 * hands the same values to the page.
 */
class SecureViewState {
    private val progress = MutableLiveData<Boolean>()
    private val error = MutableLiveData<String>()
    private val loginStarted = MutableLiveData<Unit>()
    private val credentialsValid = MutableLiveData<Boolean>()
    private val defaultServer = MutableLiveData<Unit>()
    private val serverAddress = MutableLiveData<Pair<String, String>>()
    private val enterpriseLicenseExpired = MutableLiveData<Unit>()
    private val skipSwitchSso = MutableLiveData<Unit>()

    fun progress() = progress
    fun error() = error
    fun loginStarted() = loginStarted
    fun credentialsValid() = credentialsValid
    fun defaultServer() = defaultServer
    fun serverAddress() = serverAddress
    fun enterpriseLicenseExpired() = enterpriseLicenseExpired
    fun skipSwitchSso() = skipSwitchSso
}
