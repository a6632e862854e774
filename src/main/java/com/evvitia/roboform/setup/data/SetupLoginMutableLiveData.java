/*
 * Owns the writable side of eleven setup login event streams, which SetupLoginLiveData wraps for
 * read-only use. Each MutableLiveData is created with no value, so an observer added before the
 * first setValue or postValue is not called until one arrives.
 */
package com.evvitia.roboform.setup.data;

import androidx.lifecycle.MutableLiveData;

public final class SetupLoginMutableLiveData {
    /**
     * The fields are final, so each getter returns the same object for the life of this holder,
     * which lets SetupLoginLiveData take them once. As raw types, any stream accepts a value of
     * any type.
     */
    private final MutableLiveData dropAllData = new MutableLiveData();
    private final MutableLiveData enableControls = new MutableLiveData();
    private final MutableLiveData hideError = new MutableLiveData();
    private final MutableLiveData hideServerInfo = new MutableLiveData();
    private final MutableLiveData openCreateAccountPasswordFragment = new MutableLiveData();
    private final MutableLiveData setProgress = new MutableLiveData();
    private final MutableLiveData showError = new MutableLiveData();
    private final MutableLiveData showLicenseLoginError = new MutableLiveData();
    private final MutableLiveData showServerInfo = new MutableLiveData();
    private final MutableLiveData showSkipSSODialog = new MutableLiveData();
    private final MutableLiveData syncBeforeRestorePassword = new MutableLiveData();

    public final MutableLiveData getDropAllData() {
        return this.dropAllData;
    }

    public final MutableLiveData getEnableControls() {
        return this.enableControls;
    }

    public final MutableLiveData getHideError() {
        return this.hideError;
    }

    public final MutableLiveData getHideServerInfo() {
        return this.hideServerInfo;
    }

    public final MutableLiveData getOpenCreateAccountPasswordFragment() {
        return this.openCreateAccountPasswordFragment;
    }

    public final MutableLiveData getSetProgress() {
        return this.setProgress;
    }

    public final MutableLiveData getShowError() {
        return this.showError;
    }

    public final MutableLiveData getShowLicenseLoginError() {
        return this.showLicenseLoginError;
    }

    public final MutableLiveData getShowServerInfo() {
        return this.showServerInfo;
    }

    public final MutableLiveData getShowSkipSSODialog() {
        return this.showSkipSSODialog;
    }

    public final MutableLiveData getSyncBeforeRestorePassword() {
        return this.syncBeforeRestorePassword;
    }
}
