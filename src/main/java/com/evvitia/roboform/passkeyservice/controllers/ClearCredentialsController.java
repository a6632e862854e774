package com.evvitia.roboform.passkeyservice.controllers;

import unnamed.ClearCredentialsRequest;

public final class ClearCredentialsController {
    public static final int $stable = 0;
    public static final ClearCredentialsController INSTANCE = new ClearCredentialsController();

    private ClearCredentialsController() {
    }

    /**
     * Returns false for every request. A null request throws NullPointerException from getClass().
     */
    public final boolean invoke(ClearCredentialsRequest request) {
        request.getClass();
        return false;
    }
}
