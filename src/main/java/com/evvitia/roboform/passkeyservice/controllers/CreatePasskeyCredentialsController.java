/*
 * Singleton entry point for passkey create-credential requests; invoke throws NullPointerException
 * for a null context or request, ignores the boolean flag and returns null on every call.
 */
package com.evvitia.roboform.passkeyservice.controllers;

import android.content.Context;

import androidx.credentials.provider.BeginCreateCredentialRequest;
import androidx.credentials.provider.BeginCreateCredentialResponse;

public final class CreatePasskeyCredentialsController {
    public static final int $stable = 0;
    public static final CreatePasskeyCredentialsController INSTANCE = new CreatePasskeyCredentialsController();

    private CreatePasskeyCredentialsController() {
    }

    public final BeginCreateCredentialResponse invoke(Context context, BeginCreateCredentialRequest baseRequest, boolean z) {
        context.getClass();
        baseRequest.getClass();
        return null;
    }
}
