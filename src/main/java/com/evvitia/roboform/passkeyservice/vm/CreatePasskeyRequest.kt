package com.evvitia.roboform.passkeyservice.vm

import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnknownException
import java.util.concurrent.CancellationException
import unnamed.CreateCustomCredentialRequest
import unnamed.CreatePublicKeyCredentialRequest
import unnamed.PasswordCredentialOption2
import unnamed.ProviderCreateCredentialRequest2

suspend fun PasskeyViewModel.createPasskeyRequest(providerRequest: ProviderCreateCredentialRequest2) {
    try {
        when (val requestCredential = providerRequest.first) {
            is CreatePublicKeyCredentialRequest -> createPasskeyPublicKey(providerRequest)
            is PasswordCredentialOption2 -> createPasskeyPassword(providerRequest)
            is CreateCustomCredentialRequest -> throw Exception("CreateCustomCredentialRequest is not implemented")
        }
    } catch (e: CancellationException) {
        // Cancellation must propagate so the coroutine stops; without this rethrow it would show
        // up as a credential error.
        throw e
    } catch (e: Exception) {
        mView.showProgress.value = false
        // Any other failure, including the custom-request case, reaches the view as an unknown
        // credential error.
        mView.createCredentialError.value = e as? CreateCredentialException ?: CreateCredentialUnknownException()
    }
}
