/*
 * Owns the writable holders behind the passkey matching state: six ObservableLiveData and three
 * ObjectWrapper2 fields, each created once with the object and never replaced. Every getter
 * returns the same instance on each call. That is what lets PasskeyMatchLiveData wrap the very
 * same holders and see every value set here.
 */
package com.evvitia.roboform.passkeyservice.vm;

import unnamed.ObjectWrapper2;
import unnamed.ObservableLiveData;

public final class PasskeyMatchMutableLiveData {
    public static final int $stable = 8;
    /**
     * Holders are final, so a reference taken from a getter stays the live holder for this
     * object's whole life.
     */
    private final ObservableLiveData showProgress = new ObservableLiveData();
    private final ObservableLiveData showSearchProgress = new ObservableLiveData();
    private final ObjectWrapper2 showMatchedItems = new ObjectWrapper2();
    private final ObservableLiveData showError = new ObservableLiveData();
    private final ObservableLiveData showErrorForAll = new ObservableLiveData();
    private final ObservableLiveData savePasskeyCorrect = new ObservableLiveData();
    private final ObservableLiveData createCredentialError = new ObservableLiveData();
    private final ObjectWrapper2 showAllItems = new ObjectWrapper2();
    private final ObjectWrapper2 passkeyCredential = new ObjectWrapper2();

    public final ObservableLiveData getCreateCredentialError() {
        return this.createCredentialError;
    }

    public final ObjectWrapper2 getPasskeyCredential() {
        return this.passkeyCredential;
    }

    public final ObservableLiveData getSavePasskeyCorrect() {
        return this.savePasskeyCorrect;
    }

    public final ObjectWrapper2 getShowAllItems() {
        return this.showAllItems;
    }

    public final ObservableLiveData getShowError() {
        return this.showError;
    }

    public final ObservableLiveData getShowErrorForAll() {
        return this.showErrorForAll;
    }

    public final ObjectWrapper2 getShowMatchedItems() {
        return this.showMatchedItems;
    }

    public final ObservableLiveData getShowProgress() {
        return this.showProgress;
    }

    public final ObservableLiveData getShowSearchProgress() {
        return this.showSearchProgress;
    }
}
