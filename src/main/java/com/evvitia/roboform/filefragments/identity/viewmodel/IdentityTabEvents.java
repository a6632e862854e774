package com.evvitia.roboform.filefragments.identity.viewmodel;

import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import unnamed.SingleLiveEvent;

/**
 * What the identity view model tells its tablet host about the tab: whether work is in progress,
 * an intent to launch for a result, the identity path whose detail must close, and the tab's
 * opened/closed/selected changes, and the menu's move, change-country and clone requests.
 */
public final class IdentityTabEvents {
    public final LiveData<Boolean> progress;
    public final MutableLiveData<Intent> launchRequest = new MutableLiveData<>();
    public final MutableLiveData<String> closeRequest = new MutableLiveData<>();
    public final MutableLiveData<Long> tabOpened = new MutableLiveData<>();
    public final MutableLiveData<String> tabClosed = new MutableLiveData<>();
    public final MutableLiveData<Long> tabSelected = new MutableLiveData<>();
    /** The menu's move, change-country and clone requests for the shown identity file. */
    public final MutableLiveData<kotlin.Unit> moveEvent = new SingleLiveEvent<>();
    public final MutableLiveData<kotlin.Unit> changeCountryEvent = new SingleLiveEvent<>();
    public final MutableLiveData<kotlin.Unit> cloneEvent = new SingleLiveEvent<>();

    public IdentityTabEvents(LiveData<Boolean> progress) {
        this.progress = progress;
    }

    /** The host launches the intent through its result launcher. */
    public final void requestLaunch(Intent intent) {
        this.launchRequest.postValue(intent);
    }
}
