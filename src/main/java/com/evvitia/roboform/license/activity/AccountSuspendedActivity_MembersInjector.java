/*
 * Fills the passwordAudit and tabControl fields of an AccountSuspendedActivity from two Providers;
 * create is a static shortcut for the constructor.
 */
package com.evvitia.roboform.license.activity;

import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSuspendedActivity_MembersInjector implements MembersInjector<AccountSuspendedActivity> {
    private final Provider<PasswordAudit> passwordAudit;
    private final Provider<TabControl> tabControl;

    public AccountSuspendedActivity_MembersInjector(Provider<PasswordAudit> passwordAudit, Provider<TabControl> tabControl) {
        this.passwordAudit = passwordAudit;
        this.tabControl = tabControl;
    }

    public static MembersInjector<AccountSuspendedActivity> create(Provider<PasswordAudit> passwordAudit, Provider<TabControl> tabControl) {
        return new AccountSuspendedActivity_MembersInjector(passwordAudit, tabControl);
    }

    @Override
    public void injectMembers(AccountSuspendedActivity instance) {
        // A null activity throws NullPointerException before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The fields are set directly, so they must be visible to this package; both providers
            // are asked on every call, passwordAudit before tabControl.
            instance.passwordAudit = this.passwordAudit.get();
            instance.tabControl = this.tabControl.get();
        }
    }
}
