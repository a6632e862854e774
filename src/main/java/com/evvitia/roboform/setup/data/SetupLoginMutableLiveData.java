package com.evvitia.roboform.setup.data;

import unnamed.dp6;

/**
 * Owns the eleven streams. Each is created once, and its getter always returns the same instance,
 * which SetupLoginLiveData wraps.
 */
public final class SetupLoginMutableLiveData {
    private final dp6 dropAllData = new dp6();
    private final dp6 enableControls = new dp6();
    private final dp6 hideError = new dp6();
    private final dp6 hideServerInfo = new dp6();
    private final dp6 openCreateAccountPasswordFragment = new dp6();
    private final dp6 setProgress = new dp6();
    private final dp6 showError = new dp6();
    private final dp6 showLicenseLoginError = new dp6();
    private final dp6 showServerInfo = new dp6();
    private final dp6 showSkipSSODialog = new dp6();
    private final dp6 syncBeforeRestorePassword = new dp6();

    public final dp6 getDropAllData() {
        return this.dropAllData;
    }

    public final dp6 getEnableControls() {
        return this.enableControls;
    }

    public final dp6 getHideError() {
        return this.hideError;
    }

    public final dp6 getHideServerInfo() {
        return this.hideServerInfo;
    }

    public final dp6 getOpenCreateAccountPasswordFragment() {
        return this.openCreateAccountPasswordFragment;
    }

    public final dp6 getSetProgress() {
        return this.setProgress;
    }

    public final dp6 getShowError() {
        return this.showError;
    }

    public final dp6 getShowLicenseLoginError() {
        return this.showLicenseLoginError;
    }

    public final dp6 getShowServerInfo() {
        return this.showServerInfo;
    }

    public final dp6 getShowSkipSSODialog() {
        return this.showSkipSSODialog;
    }

    public final dp6 getSyncBeforeRestorePassword() {
        return this.syncBeforeRestorePassword;
    }
}
