/*
 * Singleton handler for clear-credential-state requests; it rejects a null request with
 * NullPointerException and otherwise returns false for every request.
 */
package com.evvitia.roboform.passkeyservice.controllers;

import androidx.credentials.provider.ProviderClearCredentialStateRequest;

public final class ClearCredentialsController {
    public static final int $stable = 0;
    public static final ClearCredentialsController INSTANCE = new ClearCredentialsController();

    private ClearCredentialsController() {
    }

    public final boolean invoke(ProviderClearCredentialStateRequest request) {
        request.getClass();
        return false;
    }
}
