/*
 * Fills ConfirmationFragment's callback field from a Provider. injectMembers pulls a value from
 * the provider on each call, so injecting the same fragment again overwrites the field with
 * whatever the provider returns then.
 */
package com.evvitia.roboform.sync.fragments;

import com.evvitia.roboform.sync.fragmentcallback.ConfirmationFragmentCallback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmationFragment_MembersInjector implements MembersInjector<ConfirmationFragment> {
    private final Provider<ConfirmationFragmentCallback> callbackProvider;

    public ConfirmationFragment_MembersInjector(Provider<ConfirmationFragmentCallback> callbackProvider) {
        this.callbackProvider = callbackProvider;
    }

    @Override
    public void injectMembers(ConfirmationFragment instance) {
        // A null fragment is rejected before its field is touched, with an explicit message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is assigned directly from this class in the same package, so callback cannot
        // be private.
        instance.callback = callbackProvider.get();
    }

    public static MembersInjector<ConfirmationFragment> create(Provider<ConfirmationFragmentCallback> callbackProvider) {
        return new ConfirmationFragment_MembersInjector(callbackProvider);
    }
}
