/*
 * Fills the four package-private fields of a SetupBaseFragment from Dagger providers. The caller
 * builds the injector once, then calls injectMembers for each fragment, and each call asks every
 * provider for a value again. Any subclass passed in gets only these base fields set here.
 */
package com.evvitia.roboform.setup.fragments;

import com.evvitia.roboform.setup.SetupActivity;
import com.evvitia.roboform.setup.SetupRouter;
import com.evvitia.roboform.setup.registration.AccountCreator;
import com.evvitia.roboform.util.roboform.MasterPasswordValidator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupBaseFragment_MembersInjector implements MembersInjector<SetupBaseFragment> {
  private final Provider<SetupActivity> setupActivityProvider;

  private final Provider<AccountCreator> accountCreatorProvider;

  private final Provider<SetupRouter> setupRouterProvider;

  private final Provider<MasterPasswordValidator> masterPasswordValidatorProvider;

  /**
   * Providers are stored, not called, so building the injector creates no dependencies.
   */
  public SetupBaseFragment_MembersInjector(
      Provider<SetupActivity> setupActivityProvider,
      Provider<AccountCreator> accountCreatorProvider,
      Provider<SetupRouter> setupRouterProvider,
      Provider<MasterPasswordValidator> masterPasswordValidatorProvider) {
    this.setupActivityProvider = setupActivityProvider;
    this.accountCreatorProvider = accountCreatorProvider;
    this.setupRouterProvider = setupRouterProvider;
    this.masterPasswordValidatorProvider = masterPasswordValidatorProvider;
  }

  /**
   * Returns a new injector typed as the MembersInjector interface, with the same argument order as
   * the constructor.
   */
  public static MembersInjector<SetupBaseFragment> create(
      Provider<SetupActivity> setupActivityProvider,
      Provider<AccountCreator> accountCreatorProvider,
      Provider<SetupRouter> setupRouterProvider,
      Provider<MasterPasswordValidator> masterPasswordValidatorProvider) {
    return new SetupBaseFragment_MembersInjector(
        setupActivityProvider,
        accountCreatorProvider,
        setupRouterProvider,
        masterPasswordValidatorProvider);
  }

  @Override
  public void injectMembers(SetupBaseFragment instance) {
    // Fails fast on a null fragment, before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in the order setupActivity, accountCreator, setupRouter and
    // masterPasswordValidator. If a provider throws, every field after it keeps its prior value,
    // which is null on a new fragment.
    instance.setupActivity = setupActivityProvider.get();
    instance.accountCreator = accountCreatorProvider.get();
    instance.setupRouter = setupRouterProvider.get();
    instance.masterPasswordValidator = masterPasswordValidatorProvider.get();
  }
}
