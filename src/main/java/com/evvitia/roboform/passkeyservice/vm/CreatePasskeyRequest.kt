/*
 * Routes a create-credential request by the type of its calling request: public-key and password
 * requests go to their own handlers, and custom requests fail. Any other failure hides the
 * progress indicator and is published to the view as an error.
 */
package com.evvitia.roboform.passkeyservice.vm

import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnknownException
import java.util.concurrent.CancellationException
import androidx.credentials.CreateCustomCredentialRequest
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.provider.ProviderCreateCredentialRequest

suspend fun PasskeyViewModel.createPasskeyRequest(providerRequest: ProviderCreateCredentialRequest) {
    try {
        when (val requestCredential = providerRequest.callingRequest) {
            is CreatePublicKeyCredentialRequest -> createPasskeyPublicKey(providerRequest)
            is CreatePasswordRequest -> createPasskeyPassword(providerRequest)
            is CreateCustomCredentialRequest -> throw Exception("CreateCustomCredentialRequest is not implemented")
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation propagates instead of being reported as a
        // credential error.
        throw e
    } catch (e: Exception) {
        mView.showProgress.value = false
        // Other exceptions, including the custom-request one, become
        // CreateCredentialUnknownException.
        mView.createCredentialError.value = e as? CreateCredentialException ?: CreateCredentialUnknownException()
    }
}
