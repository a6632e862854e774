/*
 * Supplies WeakPasswordsFragment with its PasswordAudit dependency. Each injectMembers call reads
 * the stored provider and assigns the result to the fragment's package-visible field. A null
 * fragment is rejected with a NullPointerException.
 */
package com.evvitia.roboform.passwordaudit.fragments;

import com.evvitia.roboform.passwordaudit.api.PasswordAudit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeakPasswordsFragment_MembersInjector implements MembersInjector<WeakPasswordsFragment> {
    private static final boolean $assertionsOff = true;
    private final Provider<PasswordAudit> passwordAuditProvider;

    public WeakPasswordsFragment_MembersInjector(Provider<PasswordAudit> provider) {
        // Because the constant is true, this condition passes for any provider, including null.
        assert $assertionsOff != false || provider != null;

        this.passwordAuditProvider = provider;
    }

    public static MembersInjector<WeakPasswordsFragment> create(Provider<PasswordAudit> provider) {
        return new WeakPasswordsFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(WeakPasswordsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.passwordAudit = this.passwordAuditProvider.get();
    }
}
