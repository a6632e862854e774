package com.evvitia.roboform.passkeyservice.vm;

import unnamed.MutableEntryList;

/**
 * Read-only view over PasskeyMatchMutableLiveData. Each field is taken from the mutable holder
 * once, at construction. Observers here therefore watch the same instances the holder posts to.
 */
public final class PasskeyMatchLiveData {
    public static final int $stable = 8;
    private final MutableEntryList showProgress;
    private final MutableEntryList showSearchProgress;
    private final MutableEntryList showMatchedItems;
    private final MutableEntryList showError;
    private final MutableEntryList showErrorForAll;
    private final MutableEntryList savePasskeyCorrect;
    private final MutableEntryList createCredentialError;
    private final MutableEntryList showAllItems;
    private final MutableEntryList passkeyCredentialLiveData;

    /**
     * A null holder throws at once. Because the fields are final, every getter keeps returning the
     * same holder instance for this object's lifetime.
     */
    public PasskeyMatchLiveData(PasskeyMatchMutableLiveData mutableData) {
        mutableData.getClass();
        this.showProgress = mutableData.getShowProgress();
        this.showSearchProgress = mutableData.getShowSearchProgress();
        this.showMatchedItems = mutableData.getShowMatchedItems();
        this.showError = mutableData.getShowError();
        this.showErrorForAll = mutableData.getShowErrorForAll();
        this.savePasskeyCorrect = mutableData.getSavePasskeyCorrect();
        this.createCredentialError = mutableData.getCreateCredentialError();
        this.showAllItems = mutableData.getShowAllItems();
        this.passkeyCredentialLiveData = mutableData.getPasskeyCredential();
    }

    public final MutableEntryList getCreateCredentialError() {
        return this.createCredentialError;
    }

    public final MutableEntryList getPasskeyCredentialLiveData() {
        return this.passkeyCredentialLiveData;
    }

    public final MutableEntryList getSavePasskeyCorrect() {
        return this.savePasskeyCorrect;
    }

    public final MutableEntryList getShowAllItems() {
        return this.showAllItems;
    }

    public final MutableEntryList getShowError() {
        return this.showError;
    }

    public final MutableEntryList getShowErrorForAll() {
        return this.showErrorForAll;
    }

    public final MutableEntryList getShowMatchedItems() {
        return this.showMatchedItems;
    }

    public final MutableEntryList getShowProgress() {
        return this.showProgress;
    }

    public final MutableEntryList getShowSearchProgress() {
        return this.showSearchProgress;
    }
}
