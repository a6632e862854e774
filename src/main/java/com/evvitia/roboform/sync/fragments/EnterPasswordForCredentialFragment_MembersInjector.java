/*
 * Fills EnterPasswordForCredentialFragment's syncActivity field from a Provider. Each
 * injectMembers call asks the provider again, so repeated injection replaces the reference with
 * the provider's current answer.
 */
package com.evvitia.roboform.sync.fragments;

import com.evvitia.roboform.sync.SyncActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterPasswordForCredentialFragment_MembersInjector implements MembersInjector<EnterPasswordForCredentialFragment> {
    private final Provider<SyncActivity> activityProvider;

    public EnterPasswordForCredentialFragment_MembersInjector(Provider<SyncActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public void injectMembers(EnterPasswordForCredentialFragment instance) {
        // A null fragment is rejected up front with NullPointerException, so no provider call
        // happens for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // This direct assignment requires syncActivity to be visible within the package, so it
        // cannot be declared private.
        instance.syncActivity = activityProvider.get();
    }

    public static MembersInjector<EnterPasswordForCredentialFragment> create(Provider<SyncActivity> activityProvider) {
        return new EnterPasswordForCredentialFragment_MembersInjector(activityProvider);
    }
}
