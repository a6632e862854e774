/*
 * Fills EmergencyCenterFragment's firebaseEventSender field from a javax.inject provider, asking
 * it for an instance on each injectMembers call; create is a static shortcut for the constructor.
 */
package com.evvitia.roboform.emergency.fragments;

import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyCenterFragment_MembersInjector implements MembersInjector<EmergencyCenterFragment> {
    private final Provider<FirebaseEventSender> firebaseEventSenderProvider;

    public EmergencyCenterFragment_MembersInjector(Provider<FirebaseEventSender> firebaseEventSenderProvider) {
        // Checked only when JVM assertions are enabled; otherwise a null provider fails later in
        // injectMembers.
        assert firebaseEventSenderProvider != null;
        this.firebaseEventSenderProvider = firebaseEventSenderProvider;
    }

    @Override
    public void injectMembers(EmergencyCenterFragment instance) {
        // A null fragment is rejected with an explicit message before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.firebaseEventSender = firebaseEventSenderProvider.get();
    }

    public static MembersInjector<EmergencyCenterFragment> create(Provider<FirebaseEventSender> firebaseEventSenderProvider){
        return new EmergencyCenterFragment_MembersInjector(firebaseEventSenderProvider);
    }
}
