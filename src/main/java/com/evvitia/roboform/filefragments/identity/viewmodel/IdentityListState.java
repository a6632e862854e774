package com.evvitia.roboform.filefragments.identity.viewmodel;

import androidx.lifecycle.LiveData;

import com.evvitia.roboform.filefragments.identity.IdentityTabController;

/** The identity and contact lists' states that a host observes to retry opening its instance. */
public final class IdentityListState {
    public final LiveData identityItems;
    public final LiveData contactItems;

    public IdentityListState(IdentityTabController controller) {
        this.identityItems = controller.stateLiveData;
        this.contactItems = controller.contactStateLiveData;
    }
}
