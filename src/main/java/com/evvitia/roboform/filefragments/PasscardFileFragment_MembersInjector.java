/*
 * Dagger members injector that fills the two @Inject fields of PasscardFileFragment from the
 * providers given at construction. Each injectMembers call asks each provider again, so whether
 * the fragment gets a shared or a new instance depends on the providers.
 */
package com.evvitia.roboform.filefragments;

import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasscardFileFragment_MembersInjector implements MembersInjector<PasscardFileFragment> {
  private final Provider<PasswordAuditImpl> passwordAuditProvider;
  private final Provider<FirebaseEventSender> firebaseEventSenderProvider;

  public PasscardFileFragment_MembersInjector(
      Provider<PasswordAuditImpl> passwordAuditProvider,
      Provider<FirebaseEventSender> firebaseEventSenderProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // in injectMembers.
    assert passwordAuditProvider != null;
    this.passwordAuditProvider = passwordAuditProvider;
    assert firebaseEventSenderProvider != null;
    this.firebaseEventSenderProvider = firebaseEventSenderProvider;
  }

  @Override
  public void injectMembers(PasscardFileFragment instance) {
    // A null fragment is rejected with an explicit message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.passwordAudit = passwordAuditProvider.get();
    instance.firebaseEventSender = firebaseEventSenderProvider.get();
  }

  public static MembersInjector<PasscardFileFragment> create(
      Provider<PasswordAuditImpl> passwordAuditProvider,
      Provider<FirebaseEventSender> firebaseEventSenderProvider) {
    return new PasscardFileFragment_MembersInjector(passwordAuditProvider, firebaseEventSenderProvider);
  }
}
