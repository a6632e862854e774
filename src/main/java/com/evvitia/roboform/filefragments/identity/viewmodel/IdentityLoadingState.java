package com.evvitia.roboform.filefragments.identity.viewmodel;

import androidx.lifecycle.MutableLiveData;

/**
 * The identity view model's loading flag. The public state built from the private one shares its
 * flag, so observers of the public one see every value the view model sets.
 */
public final class IdentityLoadingState {
    public final MutableLiveData<Boolean> loading;

    public IdentityLoadingState() {
        this.loading = new MutableLiveData<>(Boolean.FALSE);
    }

    public IdentityLoadingState(IdentityLoadingState source) {
        this.loading = source.loading;
    }
}
