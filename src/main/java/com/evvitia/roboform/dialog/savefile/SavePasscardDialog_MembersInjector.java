/*
 * Sets the passwordAudit field of a SavePasscardDialog from a PasswordAudit provider, with create
 * building the injector and injectMembers doing the assignment.
 */
package com.evvitia.roboform.dialog.savefile;

import com.evvitia.roboform.passwordaudit.api.PasswordAudit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavePasscardDialog_MembersInjector implements MembersInjector<SavePasscardDialog> {
  private final Provider<PasswordAudit> passwordAuditProvider;

  public SavePasscardDialog_MembersInjector(Provider<PasswordAudit> passwordAuditProvider) {
    // The null check runs only when the JVM has assertions enabled.
    assert passwordAuditProvider != null;
    this.passwordAuditProvider = passwordAuditProvider;
  }

  public static MembersInjector<SavePasscardDialog> create(Provider<PasswordAudit> passwordAuditProvider) {
    return new SavePasscardDialog_MembersInjector(passwordAuditProvider);
  }

  @Override
  public void injectMembers(SavePasscardDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each call, and the field is written directly.
    instance.passwordAudit = passwordAuditProvider.get();
  }
}
