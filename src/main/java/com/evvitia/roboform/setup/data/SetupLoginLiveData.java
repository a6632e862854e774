package com.evvitia.roboform.setup.data;

import unnamed.y44;

/**
 * Read-only view of the same eleven objects held by SetupLoginMutableLiveData. Values written
 * through the mutable holder are seen here.
 */
public final class SetupLoginLiveData {
    private final y44 dropAllData;
    private final y44 enableControls;
    private final y44 hideError;
    private final y44 hideServerInfo;
    private final y44 openCreateAccountPasswordFragment;
    private final y44 setProgress;
    private final y44 showError;
    private final y44 showLicenseLoginError;
    private final y44 showServerInfo;
    private final y44 showSkipSSODialog;
    private final y44 syncBeforeRestorePassword;

    /**
     * Each reference is captured once. The source fields are final, so the two holders never drift
     * apart.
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

    public final y44 getDropAllData() {
        return this.dropAllData;
    }

    public final y44 getEnableControls() {
        return this.enableControls;
    }

    public final y44 getHideError() {
        return this.hideError;
    }

    public final y44 getHideServerInfo() {
        return this.hideServerInfo;
    }

    public final y44 getOpenCreateAccountPasswordFragment() {
        return this.openCreateAccountPasswordFragment;
    }

    public final y44 getSetProgress() {
        return this.setProgress;
    }

    public final y44 getShowError() {
        return this.showError;
    }

    public final y44 getShowLicenseLoginError() {
        return this.showLicenseLoginError;
    }

    public final y44 getShowServerInfo() {
        return this.showServerInfo;
    }

    public final y44 getShowSkipSSODialog() {
        return this.showSkipSSODialog;
    }

    public final y44 getSyncBeforeRestorePassword() {
        return this.syncBeforeRestorePassword;
    }
}
