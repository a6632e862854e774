/*
 * Fills the passwordAudit and tabControl fields of an already constructed
 * MasterPasswordSecureDialog from two providers, following Dagger's MembersInjector contract. The
 * providers are kept for the injector's lifetime and are asked once per injectMembers call, so
 * each injection fetches its values anew.
 */
package com.evvitia.roboform.dialog.secure.unlock;

import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MasterPasswordSecureDialog_MembersInjector implements MembersInjector<MasterPasswordSecureDialog> {
  private final Provider<PasswordAudit> passwordAuditProvider;

  private final Provider<TabControl> tabControlProvider;

  public MasterPasswordSecureDialog_MembersInjector(
      Provider<PasswordAudit> passwordAuditProvider, Provider<TabControl> tabControlProvider) {
    this.passwordAuditProvider = passwordAuditProvider;
    this.tabControlProvider = tabControlProvider;
  }

  public static MembersInjector<MasterPasswordSecureDialog> create(
      Provider<PasswordAudit> passwordAuditProvider, Provider<TabControl> tabControlProvider) {
    return new MasterPasswordSecureDialog_MembersInjector(passwordAuditProvider, tabControlProvider);
  }

  @Override
  public void injectMembers(MasterPasswordSecureDialog instance) {
    // A null target fails here with a clear message rather than at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment needs these fields to be non-private on the dialog.
    instance.passwordAudit = passwordAuditProvider.get();
    instance.tabControl = tabControlProvider.get();
  }
}
