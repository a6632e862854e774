/*
 * Dagger members injector for RegistrationPresenter that carries five providers, for
 * SetupActivity, AccountCreator, SetupRouter, MasterPasswordValidator and FirebaseEventSender. On
 * injectMembers it copies one value from each into the presenter's mActivity, mAccountCreator,
 * mSetupRouter, masterPasswordValidator and mEventSender fields. The constructor and create take
 * the providers in that same order, and because each parameter has a different Provider type,
 * passing them in the wrong order fails to compile rather than mixing up dependencies.
 * injectMembers needs an existing instance, so these values arrive only after the presenter's
 * constructor has finished.
 */
package com.evvitia.roboform.setup.presenters;

import com.evvitia.roboform.setup.SetupActivity;
import com.evvitia.roboform.setup.SetupRouter;
import com.evvitia.roboform.setup.registration.AccountCreator;
import com.evvitia.roboform.util.roboform.MasterPasswordValidator;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationPresenter_MembersInjector implements MembersInjector<RegistrationPresenter> {
  private final Provider<SetupActivity> setupActivityProvider;

  private final Provider<AccountCreator> accountCreatorProvider;

  private final Provider<SetupRouter> setupRouterProvider;

  private final Provider<MasterPasswordValidator> masterPasswordValidatorProvider;

  private final Provider<FirebaseEventSender> firebaseEventSenderProvider;

  /**
   * Only stores the providers; no provider is asked for a value until injectMembers runs.
   */
  public RegistrationPresenter_MembersInjector(Provider<SetupActivity> setupActivityProvider, Provider<AccountCreator> accountCreatorProvider, Provider<SetupRouter> setupRouterProvider, Provider<MasterPasswordValidator> masterPasswordValidatorProvider, Provider<FirebaseEventSender> firebaseEventSenderProvider) {
    this.setupActivityProvider = setupActivityProvider;
    this.accountCreatorProvider = accountCreatorProvider;
    this.setupRouterProvider = setupRouterProvider;
    this.masterPasswordValidatorProvider = masterPasswordValidatorProvider;
    this.firebaseEventSenderProvider = firebaseEventSenderProvider;
  }

  public static MembersInjector<RegistrationPresenter> create(Provider<SetupActivity> setupActivityProvider, Provider<AccountCreator> accountCreatorProvider, Provider<SetupRouter> setupRouterProvider, Provider<MasterPasswordValidator> masterPasswordValidatorProvider, Provider<FirebaseEventSender> firebaseEventSenderProvider) {
    return new RegistrationPresenter_MembersInjector(setupActivityProvider, accountCreatorProvider, setupRouterProvider, masterPasswordValidatorProvider, firebaseEventSenderProvider);
  }

  @Override
  public void injectMembers(RegistrationPresenter instance) {
    // A null presenter fails here with NullPointerException, before any of the five providers is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mActivity = setupActivityProvider.get();
    instance.mAccountCreator = accountCreatorProvider.get();
    instance.mSetupRouter = setupRouterProvider.get();
    instance.masterPasswordValidator = masterPasswordValidatorProvider.get();
    instance.mEventSender = firebaseEventSenderProvider.get();
  }
}
