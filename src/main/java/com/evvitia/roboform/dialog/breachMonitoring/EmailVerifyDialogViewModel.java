package com.evvitia.roboform.dialog.breachMonitoring;

import kotlinx.coroutines.c;

import unnamed.Intrinsics;
import unnamed.dp6;
import unnamed.e28;
import unnamed.iu6;
import unnamed.lb9;
import unnamed.yz9;

public final class EmailVerifyDialogViewModel extends e28 {
    public iu6 disableJob;
    public final dp6 _buttonDisabled = new dp6();
    public final dp6 buttonDisabledLive = _buttonDisabled;
    public final dp6 _pendingState = new dp6();
    public final dp6 pendingStateLive = _pendingState;
    public final dp6 _resultState = new dp6();
    public final dp6 resultStateLive = _resultState;

    /**
     * Sets the disabled flag and starts a job in this model's scope. Calls made while already
     * disabled return early, so a running job is never restarted.
     */
    public final void disableButton() {
        dp6 buttonDisabled = this._buttonDisabled;
        Object value = buttonDisabled.d();
        Boolean disabled = Boolean.TRUE;
        // Already disabled: nothing to do.
        if (Intrinsics.areEqual(value, disabled)) {
            return;
        }
        buttonDisabled.j(disabled);
        // The previous job is cancelled before the new one is stored, so at most one is held.
        c job = this.disableJob;
        if (job != null) {
            job.e(null);
        }
        this.disableJob = yz9.e(lb9.b(this), null, null, new EmailVerifyDialogViewModel$disableButton$1(this, null), 3);
    }

    @Override
    public final void onCleared() {
        c job = this.disableJob;
        if (job != null) {
            job.e(null);
        }
    }
}
