/*
 * Gives a ClearAllDialog both its PasswordAudit and its TabControl through Dagger member
 * injection. The two providers are kept at construction time, and injectMembers asks each for an
 * instance. It assigns them in field order, passwordAudit first and tabControl second. Call
 * injectMembers before the dialog uses either field.
 */
package com.evvitia.roboform.dialog.settings;

import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClearAllDialog_MembersInjector implements MembersInjector<ClearAllDialog> {
  private final Provider<PasswordAudit> passwordAuditProvider;

  private final Provider<TabControl> tabControlProvider;

  public ClearAllDialog_MembersInjector(Provider<PasswordAudit> passwordAuditProvider,
      Provider<TabControl> tabControlProvider) {
    this.passwordAuditProvider = passwordAuditProvider;
    this.tabControlProvider = tabControlProvider;
  }

  public static MembersInjector<ClearAllDialog> create(
      Provider<PasswordAudit> passwordAuditProvider, Provider<TabControl> tabControlProvider) {
    return new ClearAllDialog_MembersInjector(passwordAuditProvider, tabControlProvider);
  }

  @Override
  public void injectMembers(ClearAllDialog instance) {
    // A null dialog throws before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.passwordAudit = passwordAuditProvider.get();
    instance.tabControl = tabControlProvider.get();
  }
}
