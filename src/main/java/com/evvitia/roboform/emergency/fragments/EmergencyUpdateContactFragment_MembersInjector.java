/*
 * Fills the fragment's two injected fields from the providers given at construction. Each
 * injectMembers call asks each provider for a value with get() and assigns it straight to the
 * package-visible fields, which is why those fields are not private. create is a static factory
 * that does the same as calling the constructor.
 */
package com.evvitia.roboform.emergency.fragments;

import com.evvitia.roboform.emergency.api.EmergencyApi;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyUpdateContactFragment_MembersInjector implements MembersInjector<EmergencyUpdateContactFragment>
{
    private static final boolean assertionsDisabled;
    private final Provider<EmergencyApi> emergencyApiProvider;
    private final Provider<FirebaseEventSender> firebaseEventSenderProvider;

    static
    {
        assertionsDisabled = true;
    }

    public EmergencyUpdateContactFragment_MembersInjector(Provider<EmergencyApi> emergencyApiProvider,
            Provider<FirebaseEventSender> firebaseEventSenderProvider)
    {
        if (!assertionsDisabled && emergencyApiProvider == null)
        {
            throw new AssertionError();
        }
        this.emergencyApiProvider = emergencyApiProvider;
        if (!assertionsDisabled && firebaseEventSenderProvider == null)
        {
            throw new AssertionError();
        }
        this.firebaseEventSenderProvider = firebaseEventSenderProvider;
    }

    public static MembersInjector<EmergencyUpdateContactFragment> create(Provider<EmergencyApi> emergencyApiProvider,
            Provider<FirebaseEventSender> firebaseEventSenderProvider)
    {
        return new EmergencyUpdateContactFragment_MembersInjector(emergencyApiProvider, firebaseEventSenderProvider);
    }

    @Override
    public void injectMembers(EmergencyUpdateContactFragment instance)
    {
        // A null target is rejected before either provider is asked for a value.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.emergencyApi = emergencyApiProvider.get();
        instance.firebaseEventSender = firebaseEventSenderProvider.get();
    }
}
