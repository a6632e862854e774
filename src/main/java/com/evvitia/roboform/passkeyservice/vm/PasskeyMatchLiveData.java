/*
 * Gives observers a read-only view of the passkey matching state held by a
 * PasskeyMatchMutableLiveData. The constructor takes each of the nine holders from the mutable
 * object once and keeps them typed as plain LiveData, so callers of this class can observe values
 * but not set them. The mutable object's getters return its final fields, so both classes refer to
 * the same holder objects, and whatever is set on the mutable side shows up here.
 */
package com.evvitia.roboform.passkeyservice.vm;

import androidx.lifecycle.LiveData;

public final class PasskeyMatchLiveData {
    public static final int $stable = 8;
    private final LiveData showProgress;
    private final LiveData showSearchProgress;
    private final LiveData showMatchedItems;
    private final LiveData showError;
    private final LiveData showErrorForAll;
    private final LiveData savePasskeyCorrect;
    private final LiveData createCredentialError;
    private final LiveData showAllItems;
    private final LiveData passkeyCredentialLiveData;

    public PasskeyMatchLiveData(PasskeyMatchMutableLiveData mutableData) {
        // Fails fast with a NullPointerException when mutableData is null, before any holder is
        // read.
        mutableData.getClass();
        this.showProgress = mutableData.getShowProgress();
        this.showSearchProgress = mutableData.getShowSearchProgress();
        this.showMatchedItems = mutableData.getShowMatchedItems();
        this.showError = mutableData.getShowError();
        this.showErrorForAll = mutableData.getShowErrorForAll();
        this.savePasskeyCorrect = mutableData.getSavePasskeyCorrect();
        this.createCredentialError = mutableData.getCreateCredentialError();
        this.showAllItems = mutableData.getShowAllItems();
        // The mutable side's passkeyCredential holder is kept under a longer field name;
        // getPasskeyCredentialLiveData returns it.
        this.passkeyCredentialLiveData = mutableData.getPasskeyCredential();
    }

    public final LiveData getCreateCredentialError() {
        return this.createCredentialError;
    }

    public final LiveData getPasskeyCredentialLiveData() {
        return this.passkeyCredentialLiveData;
    }

    public final LiveData getSavePasskeyCorrect() {
        return this.savePasskeyCorrect;
    }

    public final LiveData getShowAllItems() {
        return this.showAllItems;
    }

    public final LiveData getShowError() {
        return this.showError;
    }

    public final LiveData getShowErrorForAll() {
        return this.showErrorForAll;
    }

    public final LiveData getShowMatchedItems() {
        return this.showMatchedItems;
    }

    public final LiveData getShowProgress() {
        return this.showProgress;
    }

    public final LiveData getShowSearchProgress() {
        return this.showSearchProgress;
    }
}
