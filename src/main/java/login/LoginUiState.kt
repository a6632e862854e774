package login

import androidx.lifecycle.LiveData

/**
 * The login page's view of SecureViewState, read-only: a login that starts hides the old error,
 * the default server hides the server lines, complete credentials enable the login button.
 */
class LoginUiState(state: SecureViewState) {
    val progress: LiveData<Boolean> = state.progress()
    val errorMessage: LiveData<String> = state.error()
    val hideErrorEvent: LiveData<Unit> = state.loginStarted()
    val loginButtonEnabled: LiveData<Boolean> = state.credentialsValid()
    val hideServerAddressEvent: LiveData<Unit> = state.defaultServer()
    val serverAddress: LiveData<Pair<String, String>> = state.serverAddress()
    val licenseErrorEvent: LiveData<Unit> = state.enterpriseLicenseExpired()
    val switchLoginMethodEvent: LiveData<Unit> = state.skipSwitchSso()
}
