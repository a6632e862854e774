/*
 * Dagger member injector that sets PasswordAuditActivity's package-private passwordAudit field
 * from a provider. Each injectMembers call asks the provider for a value, and a null activity is
 * rejected with a NullPointerException. create wraps a provider in a new injector.
 */
package com.evvitia.roboform.passwordaudit;

import com.evvitia.roboform.passwordaudit.api.PasswordAudit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordAuditActivity_MembersInjector implements MembersInjector<PasswordAuditActivity> {
    private static final boolean $assertionsDisabled;
    private final Provider<PasswordAudit> passwordAuditProvider;

    static {
        $assertionsDisabled = true;
    }

    public PasswordAuditActivity_MembersInjector(Provider<PasswordAudit> passwordAuditProvider) {
        if (!$assertionsDisabled && passwordAuditProvider == null) {
            throw new AssertionError();
        } else {
            this.passwordAuditProvider = passwordAuditProvider;
        }
    }

    @Override
    public void injectMembers(PasswordAuditActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Writes the field directly, so passwordAudit must stay non-private and the activity
            // must stay in this package.
            instance.passwordAudit = this.passwordAuditProvider.get();
        }
    }

    public static MembersInjector<PasswordAuditActivity> create(Provider<PasswordAudit> passwordAuditProvider) {
        return new PasswordAuditActivity_MembersInjector(passwordAuditProvider);
    }
}
