/*
 * Assigns PasswordAuditFragment's passwordAudit field from a Dagger Provider. create builds the
 * injector, and injectMembers performs one provider get per call.
 */
package com.evvitia.roboform.passwordaudit.fragments;

import com.evvitia.roboform.passwordaudit.api.PasswordAudit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordAuditFragment_MembersInjector
        implements MembersInjector<PasswordAuditFragment> {
    private final Provider<PasswordAudit> passwordAuditProvider;

    public PasswordAuditFragment_MembersInjector(Provider<PasswordAudit> passwordAuditProvider) {
        // The assert runs only when assertions are enabled, so a null provider can pass unchecked.
        assert passwordAuditProvider != null;
        this.passwordAuditProvider = passwordAuditProvider;
    }

    public static MembersInjector<PasswordAuditFragment> create(
            Provider<PasswordAudit> passwordAuditProvider) {
        return new PasswordAuditFragment_MembersInjector(passwordAuditProvider);
    }

    @Override
    public void injectMembers(PasswordAuditFragment instance) {
        // A null fragment throws NullPointerException before the provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.passwordAudit = passwordAuditProvider.get();
    }
}
