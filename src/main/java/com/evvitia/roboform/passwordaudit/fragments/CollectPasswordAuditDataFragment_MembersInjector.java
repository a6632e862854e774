/*
 * Fills CollectPasswordAuditDataFragment's passwordAudit field from a Dagger Provider. create
 * wraps a provider in a new injector, and injectMembers calls the provider's get on every
 * injection. Whether get returns a shared instance depends on the provider.
 */
package com.evvitia.roboform.passwordaudit.fragments;

import com.evvitia.roboform.passwordaudit.api.PasswordAudit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectPasswordAuditDataFragment_MembersInjector
        implements MembersInjector<CollectPasswordAuditDataFragment> {
    private final Provider<PasswordAudit> passwordAuditProvider;

    public CollectPasswordAuditDataFragment_MembersInjector(
            Provider<PasswordAudit> passwordAuditProvider) {
        // This check is an assert, so it runs only when assertions are enabled.
        assert passwordAuditProvider != null;
        this.passwordAuditProvider = passwordAuditProvider;
    }

    public static MembersInjector<CollectPasswordAuditDataFragment> create(
            Provider<PasswordAudit> passwordAuditProvider) {
        return new CollectPasswordAuditDataFragment_MembersInjector(passwordAuditProvider);
    }

    @Override
    public void injectMembers(CollectPasswordAuditDataFragment instance) {
        // A null target fails with NullPointerException before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.passwordAudit = passwordAuditProvider.get();
    }
}
