/*
 * A Dagger members injector that fills a RegistrationFragment's dependencies from one Provider per
 * field. injectMembers asks each provider for a value and writes it into the matching field. It
 * must run before the fragment uses setupActivity, accountCreator, router, passwordValidator or
 * eventSender. create is a static factory that does the same as the constructor.
 */
package com.evvitia.roboform.setup.fragments;

import com.evvitia.roboform.setup.SetupActivity;
import com.evvitia.roboform.setup.SetupRouter;
import com.evvitia.roboform.setup.registration.AccountCreator;
import com.evvitia.roboform.util.roboform.MasterPasswordValidator;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationFragment_MembersInjector
    implements MembersInjector<RegistrationFragment> {
  private final Provider<SetupActivity> setupActivityProvider;

  private final Provider<AccountCreator> accountCreatorProvider;

  private final Provider<SetupRouter> setupRouterProvider;

  private final Provider<MasterPasswordValidator> masterPasswordValidatorProvider;

  private final Provider<FirebaseEventSender> firebaseEventSenderProvider;

  public RegistrationFragment_MembersInjector(
      Provider<SetupActivity> setupActivityProvider,
      Provider<AccountCreator> accountCreatorProvider,
      Provider<SetupRouter> setupRouterProvider,
      Provider<MasterPasswordValidator> masterPasswordValidatorProvider,
      Provider<FirebaseEventSender> firebaseEventSenderProvider) {
    // These checks run only with Java assertions enabled. Without them a null provider is stored
    // and fails later, inside injectMembers.
    assert setupActivityProvider != null;
    this.setupActivityProvider = setupActivityProvider;
    assert accountCreatorProvider != null;
    this.accountCreatorProvider = accountCreatorProvider;
    assert setupRouterProvider != null;
    this.setupRouterProvider = setupRouterProvider;
    assert masterPasswordValidatorProvider != null;
    this.masterPasswordValidatorProvider = masterPasswordValidatorProvider;
    assert firebaseEventSenderProvider != null;
    this.firebaseEventSenderProvider = firebaseEventSenderProvider;
  }

  public static MembersInjector<RegistrationFragment> create(
      Provider<SetupActivity> setupActivityProvider,
      Provider<AccountCreator> accountCreatorProvider,
      Provider<SetupRouter> setupRouterProvider,
      Provider<MasterPasswordValidator> masterPasswordValidatorProvider,
      Provider<FirebaseEventSender> firebaseEventSenderProvider) {
    return new RegistrationFragment_MembersInjector(
        setupActivityProvider,
        accountCreatorProvider,
        setupRouterProvider,
        masterPasswordValidatorProvider,
        firebaseEventSenderProvider);
  }

  @Override
  public void injectMembers(RegistrationFragment instance) {
    // A null fragment is rejected up front with a clear message, before any field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get may return a new or a shared instance, depending on how the provider was bound.
    instance.setupActivity = setupActivityProvider.get();
    instance.accountCreator = accountCreatorProvider.get();
    // The SetupRouter goes into the field named router.
    instance.router = setupRouterProvider.get();
    // Fills passwordValidator, which register calls before requesting an account.
    instance.passwordValidator = masterPasswordValidatorProvider.get();
    instance.eventSender = firebaseEventSenderProvider.get();
  }
}
