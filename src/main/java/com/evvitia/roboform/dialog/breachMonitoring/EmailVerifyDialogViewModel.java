/*
 * Holds LiveData for a button-disabled flag, a pending state and a result state, and drives the
 * disabled flag from a coroutine in the view model scope. disableButton sets the flag to true only
 * if it is not already true. It cancels any earlier job before it starts and stores a new one, and
 * onCleared cancels whatever job is still stored.
 */
package com.evvitia.roboform.dialog.breachMonitoring;


import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.Job;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;

public final class EmailVerifyDialogViewModel extends ViewModel {
    /**
     * Handle of the latest coroutine started by disableButton. It is null until the first call and
     * is kept so that a later call or onCleared can cancel it.
     */
    public Job disableJob;
    public final MutableLiveData _buttonDisabled = new MutableLiveData();
    /**
     * Each *Live field refers to the same object as its underscored field, so a value set through
     * either one reaches the same observers.
     */
    public final MutableLiveData buttonDisabledLive = _buttonDisabled;
    public final MutableLiveData _pendingState = new MutableLiveData();
    public final MutableLiveData pendingStateLive = _pendingState;
    public final MutableLiveData _resultState = new MutableLiveData();
    public final MutableLiveData resultStateLive = _resultState;

    public final void disableButton() {
        MutableLiveData buttonDisabled = this._buttonDisabled;
        Object value = buttonDisabled.getValue();
        Boolean disabled = Boolean.TRUE;
        // Already disabled: nothing to do.
        if (Intrinsics.areEqual(value, disabled)) {
            return;
        }
        buttonDisabled.setValue(disabled);
        // The earlier job is cancelled before the new one is stored, so only the newest job stays
        // tracked.
        Job job = this.disableJob;
        if (job != null) {
            job.cancel(null);
        }
        this.disableJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new EmailVerifyDialogViewModel$disableButton$1(this, null));
    }

    /**
     * Runs when the view model is discarded and cancels the tracked job, if there is one.
     */
    @Override
    public final void onCleared() {
        Job job = this.disableJob;
        if (job != null) {
            job.cancel(null);
        }
    }
}
