package com.evvitia.roboform.passkeyservice.vm

import android.os.Bundle
import unnamed.ExtendedRequest
import unnamed.GetCredentialRequestData
import unnamed.PasswordOption
import unnamed.PublicKeyOption

class PasskeyValidation(
    private val request: GetCredentialRequestData,
    private val model: PasskeyViewModel,
    private val credentialData: Bundle
) {
    suspend fun execute() {
        // Only the first credential option is checked; an empty list falls to the failure branch.
        val result = when (val option = request.credentialOptions.firstOrNull()) {
            is PublicKeyOption -> {
                model.validatePublicKeyOption(credentialData, option, request.requestInfo.origin)
            }
            is PasswordOption -> {
                model.validatePasswordOption(credentialData, request.requestInfo.origin)
            }
            is ExtendedRequest -> {
                Result.failure(Exception("GetCustomCredentialOption is not implemented"))
            }
            else -> {
                Result.failure(Exception("unknown credential option or option is null"))
            }
        }
        // Failures are posted too, so the view always receives an outcome.
        model.mView.passkeyCredential.value = result
    }

}
