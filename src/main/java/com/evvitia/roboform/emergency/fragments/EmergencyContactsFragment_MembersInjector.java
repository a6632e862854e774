/*
 * Fills the two injected fields of EmergencyContactsFragment from Dagger Providers. create wraps
 * the providers in an injector. Each injectMembers call takes a fresh value from each provider and
 * writes it straight into the fragment's package-visible fields.
 */
package com.evvitia.roboform.emergency.fragments;

import com.evvitia.roboform.emergency.api.EmergencyApi;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyContactsFragment_MembersInjector
        implements MembersInjector<EmergencyContactsFragment> {
    private final Provider<EmergencyApi> apiProvider;
    private final Provider<FirebaseEventSender> firebaseEventSenderProvider;

    public EmergencyContactsFragment_MembersInjector(
            Provider<EmergencyApi> apiProvider,
            Provider<FirebaseEventSender> firebaseEventSenderProvider) {
        // These null checks run only when the JVM has assertions enabled; otherwise a null
        // provider goes unnoticed until injectMembers calls get on it.
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert firebaseEventSenderProvider != null;
        this.firebaseEventSenderProvider = firebaseEventSenderProvider;
    }

    public static MembersInjector<EmergencyContactsFragment> create(
            Provider<EmergencyApi> apiProvider,
            Provider<FirebaseEventSender> firebaseEventSenderProvider) {
        return new EmergencyContactsFragment_MembersInjector(
                apiProvider, firebaseEventSenderProvider);
    }

    @Override
    public void injectMembers(EmergencyContactsFragment instance) {
        // Rejects a null fragment before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.emergencyApi = apiProvider.get();
        instance.firebaseEventSender = firebaseEventSenderProvider.get();
    }
}
