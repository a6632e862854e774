/*
 * Supplies ReusedPasswordsFragment with its PasswordAudit dependency. Each injectMembers call
 * takes a fresh value from the stored provider and writes it into the fragment's package-visible
 * field.
 */
package com.evvitia.roboform.passwordaudit.fragments;

import com.evvitia.roboform.passwordaudit.api.PasswordAudit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReusedPasswordsFragment_MembersInjector implements MembersInjector<ReusedPasswordsFragment> {
    private static final boolean $assertionsOff = true;
    private final Provider<PasswordAudit> passwordAuditProvider;

    public ReusedPasswordsFragment_MembersInjector(Provider<PasswordAudit> provider) {
        // Because the constant is true, this condition holds for any provider, so a null provider
        // would surface only when injectMembers calls get.
        assert $assertionsOff != false || provider != null;

        this.passwordAuditProvider = provider;
    }

    public static MembersInjector<ReusedPasswordsFragment> create(Provider<PasswordAudit> provider) {
        return new ReusedPasswordsFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(ReusedPasswordsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.passwordAudit = this.passwordAuditProvider.get();
    }
}
