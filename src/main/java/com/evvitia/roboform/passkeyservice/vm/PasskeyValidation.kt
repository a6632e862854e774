/*
 * Validates a provider get-credential request by checking only its first credential option:
 * public-key and password options go to the view model's validators, and other cases become
 * failures. The resulting Result is stored where the view reads it.
 */
package com.evvitia.roboform.passkeyservice.vm

import android.os.Bundle
import androidx.credentials.GetCustomCredentialOption
import androidx.credentials.GetPasswordOption
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.provider.ProviderGetCredentialRequest

class PasskeyValidation(
    private val request: ProviderGetCredentialRequest,
    private val model: PasskeyViewModel,
    private val credentialData: Bundle
) {
    suspend fun execute() {
        // Options after the first are ignored; an empty list yields null, which falls to the else
        // branch as a failure.
        val result = when (val option = request.credentialOptions.firstOrNull()) {
            is GetPublicKeyCredentialOption -> {
                model.validatePublicKeyOption(credentialData, option, request.callingAppInfo.origin)
            }
            is GetPasswordOption -> {
                model.validatePasswordOption(credentialData, request.callingAppInfo.origin)
            }
            is GetCustomCredentialOption -> {
                Result.failure(Exception("GetCustomCredentialOption is not implemented"))
            }
            else -> {
                Result.failure(Exception("unknown credential option or option is null"))
            }
        }
        // Every branch, failures included, ends here, so the view receives a Result on each call.
        model.mView.passkeyCredential.value = result
    }

}
