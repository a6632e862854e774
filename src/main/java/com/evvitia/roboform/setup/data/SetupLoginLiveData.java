/*
 * Gives a read-only view of the eleven streams held by SetupLoginMutableLiveData. The constructor
 * takes each MutableLiveData from the given holder and keeps it typed as LiveData. Observers of
 * this class therefore receive every value set through the holder but cannot set values
 * themselves. Because the holder's fields are final, references taken once at construction stay
 * the ones the holder writes to.
 */
package com.evvitia.roboform.setup.data;

import androidx.lifecycle.LiveData;

public final class SetupLoginLiveData {
    /**
     * Each field is the very object that the like-named getter of the holder returns, not a copy;
     * the raw LiveData type puts no limit on the value type, so observers must cast what they
     * receive.
     */
    private final LiveData dropAllData;
    private final LiveData enableControls;
    private final LiveData hideError;
    private final LiveData hideServerInfo;
    private final LiveData openCreateAccountPasswordFragment;
    private final LiveData setProgress;
    private final LiveData showError;
    private final LiveData showLicenseLoginError;
    private final LiveData showServerInfo;
    private final LiveData showSkipSSODialog;
    private final LiveData syncBeforeRestorePassword;

    /**
     * A null holder throws NullPointerException from getClass() before any field is set.
     */
    public SetupLoginLiveData(SetupLoginMutableLiveData liveData) {
        liveData.getClass();
        this.setProgress = liveData.getSetProgress();
        this.enableControls = liveData.getEnableControls();
        this.hideError = liveData.getHideError();
        this.hideServerInfo = liveData.getHideServerInfo();
        this.syncBeforeRestorePassword = liveData.getSyncBeforeRestorePassword();
        this.showLicenseLoginError = liveData.getShowLicenseLoginError();
        this.dropAllData = liveData.getDropAllData();
        this.showError = liveData.getShowError();
        this.showServerInfo = liveData.getShowServerInfo();
        this.openCreateAccountPasswordFragment = liveData.getOpenCreateAccountPasswordFragment();
        this.showSkipSSODialog = liveData.getShowSkipSSODialog();
    }

    public final LiveData getDropAllData() {
        return this.dropAllData;
    }

    public final LiveData getEnableControls() {
        return this.enableControls;
    }

    public final LiveData getHideError() {
        return this.hideError;
    }

    public final LiveData getHideServerInfo() {
        return this.hideServerInfo;
    }

    public final LiveData getOpenCreateAccountPasswordFragment() {
        return this.openCreateAccountPasswordFragment;
    }

    public final LiveData getSetProgress() {
        return this.setProgress;
    }

    public final LiveData getShowError() {
        return this.showError;
    }

    public final LiveData getShowLicenseLoginError() {
        return this.showLicenseLoginError;
    }

    public final LiveData getShowServerInfo() {
        return this.showServerInfo;
    }

    public final LiveData getShowSkipSSODialog() {
        return this.showSkipSSODialog;
    }

    public final LiveData getSyncBeforeRestorePassword() {
        return this.syncBeforeRestorePassword;
    }
}
