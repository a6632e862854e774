/*
 * Fills EmergencyAddContactFragment's emergencyApi and firebaseEventSender fields from two
 * javax.inject providers. injectMembers asks each provider for an instance on every call, so
 * whether two fragments share an instance depends on how each provider is bound. create is a
 * static shortcut for the constructor.
 */
package com.evvitia.roboform.emergency.fragments;

import com.evvitia.roboform.emergency.api.EmergencyApi;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyAddContactFragment_MembersInjector implements MembersInjector<EmergencyAddContactFragment> {
    private final Provider<EmergencyApi> emergencyApiProvider;
    private final Provider<FirebaseEventSender> firebaseEventSenderProvider;

    public EmergencyAddContactFragment_MembersInjector(Provider<EmergencyApi> emergencyApiProvider,
                                                       Provider<FirebaseEventSender> firebaseEventSenderProvider) {
        // These asserts run only when JVM assertions are enabled; otherwise a null provider shows
        // up later as a NullPointerException in injectMembers.
        assert emergencyApiProvider != null;
        this.emergencyApiProvider = emergencyApiProvider;
        assert firebaseEventSenderProvider != null;
        this.firebaseEventSenderProvider = firebaseEventSenderProvider;
    }

    @Override
    public void injectMembers(EmergencyAddContactFragment instance) {
        // A null fragment is rejected up front with a clear message instead of failing on the
        // first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.emergencyApi = emergencyApiProvider.get();
        instance.firebaseEventSender = firebaseEventSenderProvider.get();
    }

    public static MembersInjector<EmergencyAddContactFragment> create(Provider<EmergencyApi> emergencyApiProvider,
                                                                      Provider<FirebaseEventSender> firebaseEventSenderProvider){
        return new EmergencyAddContactFragment_MembersInjector(emergencyApiProvider, firebaseEventSenderProvider);
    }
}
