package com.evvitia.roboform.dialog.breachMonitoring;

import kotlinx.coroutines.c;

import unnamed.Intrinsics;
import unnamed.dp6;
import unnamed.e28;
import kotlinx.coroutines.Job;
import unnamed.lb9;
import kotlinx.coroutines.BuildersKt;

public final class EmailVerifyDialogViewModel extends e28 {
    public Job disableJob;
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
        this.disableJob = BuildersKt.launch(lb9.b(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EmailVerifyDialogViewModel$disableButton$1(this, null));
    }

    @Override
    public final void onCleared() {
        c job = this.disableJob;
        if (job != null) {
            job.e(null);
        }
    }
}
